/*
 * Builds the price-list window in one pass inside the constructor. The consultation card shows the
 * list of price lists and a grid of the selected list's details, linked through the alias
 * dbl_pricelists. The detail card edits one list and carries three buttons. Two of them run server
 * actions that take the list's ID and code from the read-only boxes, and the third saves the card.
 * Grid column field names are built from tier suffixes and must match the PriceListsDetails
 * fields.
 */
package com.zendelio.data.registry.pricelists.form;

import com.zendelio.data.registry.pricelists.Action_PriceListAddAllArticles;
import com.zendelio.data.registry.pricelists.Action_PricelistDuplicate;
import com.zendelio.data.registry.pricelists.PriceListsDetails;
import com.zendelio.data.registry.pricelists.PriceListsRegistry;
import com.inceptium.gui.action.event.INActionEvt_ExecuteCommand;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.action.event.INActionParameterType;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.base.INComponentLayout;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

/**
 * Price lists: the lists with their card and, below them, the selected list's articles with their
 * five price tiers, edited in line. Articles enter a list through "Aggiungi articoli web".
 */
public class FrmPriceListsRegistry extends INStandardDataForm {

    public FrmPriceListsRegistry() {
        init();
    }

    private void init() {
        setPosition(20, 20);
        setDimension(1200, 750);
        setTitle("Listini");
        getCard_consultation().setTitle("Consultazione");
        getCard_detail().setTitle("Scheda");
        getCard_functions().setTitle("Funzioni");
        getCard_consultation().setComponentLayout(INComponentLayout.VERTICAL_GRID);
        getCard_consultation().setComponentDirection(INComponentDirection.TOP);

        INDataSource datasource = new INDataSource(PriceListsRegistry.class, "id_PriceListsRegistry");
        // The details list filters on the row selected here through the alias "dbl_pricelists".
        INDBList lista = new INDBList("dbl_pricelists", datasource, getCard_detail());
        lista.setGrow(1);
        lista.AddDBListColumn("Codice", "priceListsCode", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Descrizione", "priceListsDescription", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Numero", "priceListsNumber", INDBListColumnType.NUMERIC);
        getCard_consultation().AddComponents(lista);

        INDataSource datadetails = new INDataSource(PriceListsDetails.class, "id_PriceListsDetails", "id_PriceListsRegistry", "dbl_pricelists");
        INDBList dettagli = new INDBList("dbl_pricelists_details", datadetails);
        dettagli.setGrow(2);
        dettagli.setInLineEdit(true);
        // A new row would have no list; rows come from Action_PriceListAddAllArticles.
        dettagli.setAddRecord(false);
        dettagli.AddDBListColumn("CodTot", "codTot", INDBListColumnType.TEXT);
        // Five columns per tier, 25 in all: "sellingPrice" plus "003" gives sellingPrice003, so a
        // field renamed in PriceListsDetails must be renamed here too.
        for (String tier : new String[]{"001", "002", "003", "004", "005"}) {
            dettagli.AddDBListColumn("Da " + tier, "sellingRangeFrom" + tier, INDBListColumnType.NUMERIC);
            dettagli.AddDBListColumn("A " + tier, "sellingRangeTo" + tier, INDBListColumnType.NUMERIC);
            dettagli.AddDBListColumn("Prezzo " + tier, "sellingPrice" + tier, INDBListColumnType.CURRENCY);
            dettagli.AddDBListColumn("Sconto % " + tier, "sellingDiscount" + tier, INDBListColumnType.NUMERIC);
            // Shows the derived discounted price, which follows price and discount only after the
            // record is saved.
            dettagli.AddDBListColumn("Scontato " + tier, "sellingPriceDiscount" + tier, INDBListColumnType.CURRENCY);
        }
        getCard_consultation().AddComponents(dettagli);

        getCard_detail().setDataSource(new INDataSource(PriceListsRegistry.class));
        INDataEntryBox id_box = getCard_detail().AddNewDataEntryBox("ID", "id_PriceListsRegistry", 0, 0);
        // Read only, as both actions take the list's ID from this box.
        id_box.setEditableBox(false);
        INDataEntryBox code_box = getCard_detail().AddNewDataEntryBox("Codice", "priceListsCode", 0, 0);
        // Read only: beforeRecordInsert gives an empty code a generated one, and the add action
        // reads the code from this box.
        code_box.setEditableBox(false);
        getCard_detail().AddNewDataEntryBox("Numero", "priceListsNumber", 0, 0);
        getCard_detail().AddNewDataEntryBox("Descrizione", "priceListsDescription", 0, 1);

        INButton bt_add = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_add_articles", 0, 2);
        bt_add.setText("Aggiungi articoli web");
        bt_add.setBackgroundColor("#85c997");
        INActionEvt_ExecuteCommand add_command = new INActionEvt_ExecuteCommand(Action_PriceListAddAllArticles.class);
        // The "@" value refers to the ID box by its alias, so the action gets the ID of the list
        // shown on the card.
        add_command.addNewRequestParameter("id_PriceListsRegistry", "ID Listino", INActionParameterType.TEXT, "@" + id_box.getAliasName());
        add_command.addNewRequestParameter("priceListsCode", "Cod. Listino", INActionParameterType.TEXT, "@" + code_box.getAliasName());
        // Asks for confirmation and waits for the action to end, since it adds every article shown
        // on the web to the list.
        add_command.setConfirmAction(true);
        add_command.setConfirmDescription("Aggiungo al listino tutti gli articoli esposti su web?");
        add_command.setWaitForEnd(true);
        bt_add.setActionEvent(add_command);

        // Placed in the same cell as the add button, at row 0, column 2.
        INButton bt_duplicate = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_duplicate", 0, 2);
        bt_duplicate.setText("Duplica listino");
        bt_duplicate.setBackgroundColor("#f27702");
        INActionEvt_ExecuteCommand duplicate_command = new INActionEvt_ExecuteCommand(Action_PricelistDuplicate.class);
        // Only the ID is passed; unlike the add action, no code is sent.
        duplicate_command.addNewRequestParameter("id_PriceListsRegistry", "ID Listino", INActionParameterType.TEXT, "@" + id_box.getAliasName());
        duplicate_command.setConfirmAction(true);
        duplicate_command.setConfirmDescription("Creo una copia del listino?");
        duplicate_command.setWaitForEnd(true);
        bt_duplicate.setActionEvent(duplicate_command);

        // Save sits alone in cell 0,3, whose panel is set to direction RIGHT below.
        INButton bt_salva = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva", 0, 3);
        bt_salva.setText("Salva");
        // Saves the card's PriceListsRegistry after the confirm prompt given here.
        bt_salva.setActionEvent(new INActionEvt_UpdateDB(PriceListsRegistry.class, true, "Salvo i dati della scheda?"));
        getCard_detail()._getPanelFromPosition(0, 3).setComponentDirection(INComponentDirection.RIGHT);
    }
}
