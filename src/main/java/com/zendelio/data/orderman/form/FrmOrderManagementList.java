/*
 * Dialog for the article lines of one order, opened from the order form's Articoli nell'ordine
 * button. initComponent runs the base setup first, then builds a list of OrderManagmentList rows
 * tied to the order selected in dbl_order_person and a detail card where an article is picked by
 * code, quantity, price and VAT are entered and the totals are shown read-only. New lines come
 * from OrderManagment's _getNewOrderList, and Salva writes the card back to OrderManagmentList
 * after a confirmation.
 */
package com.zendelio.data.orderman.form;

import com.zendelio.data.orderman.OrderManagment;
import com.zendelio.data.orderman.OrderManagmentList;
import com.zendelio.data.orderman.QOrderManagmentList;
import com.zendelio.data.registry.articles.QArticlesRegistrySizeColor;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.event.INActionEvt_DataChoice;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INCheckBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmOrderManagementList extends INStandardDataForm {
    INDBList dbList;

    public INDBList getDbList() {
        return dbList;
    }


    @Override
    public void initComponent(INHttpRequestParams param, INWebSession session) {
        super.initComponent(param, session);

        setTitle("Articoli del Movimento");
        setDimension(900, 600);

        getCard_consultation().setTitle("Consultazione");
        getCard_detail().setTitle("Scheda");
        getCard_functions().setTitle("Funzioni");

        setDialogFrame(true);


        // Besides its own key id_OrderManagmentList, the source names the order key
        // id_OrderManagment and the order list dbl_order_person, the same pair the new-record
        // command maps.
        INDataSource datasource = new INDataSource(QOrderManagmentList.class, "id_OrderManagmentList", "id_OrderManagment", "dbl_order_person");

        datasource.setDataSourceClassNameForUpdate(OrderManagmentList.class);
        // A new line is obtained from OrderManagment._getNewOrderList with id_OrderManagment taken
        // from @dbl_order_person, so a new row is linked to the order selected in that list.
        datasource.setNewRecordCommand(OrderManagment.class, "_getNewOrderList", "id_OrderManagment=@dbl_order_person");


        dbList = new INDBList("dbl_order_list", datasource, getCard_detail());

        dbList.AddDBListColumn("CodTot", "codTot", INDBListColumnType.TEXT);

        dbList.AddDBListColumn("Descrizione", "description", INDBListColumnType.TEXT);
        dbList.AddDBListColumn("Prezzo", "articlePrice", INDBListColumnType.CURRENCY);
        dbList.AddDBListColumn("Qua", "movementQuantity", INDBListColumnType.NUMERIC);
        dbList.AddDBListColumn("Tot", "articlePriceTot", INDBListColumnType.CURRENCY);
        dbList.AddDBListColumn("IVA", "vat", INDBListColumnType.NUMERIC);
        getCard_consultation().AddComponents(dbList);


        INDataSource datascheda = new INDataSource(OrderManagmentList.class);
        getCard_detail().setDataSource(datascheda);



        INDataEntryBox codTot = getCard_detail().AddNewDataEntryBox("Codice Articolo", "codTot", 0, 0);
        INDataEntryBox basicPathDescription = getCard_detail().AddNewDataEntryBox("Categoria", "basicPathDescription", 0, 1);
        basicPathDescription.setEditableBox(false);


        INDataEntryBox basicDescription = getCard_detail().AddNewDataEntryBox("Descrizione", "description", 0, 2);

        // The article picker draws from QArticlesRegistrySizeColor and fills the article code and
        // description; size and colour descriptions are named with a null box, so no box here
        // receives them, and Categoria is not among the targets.
        INActionEvt_DataChoice data_choice = new INActionEvt_DataChoice(QArticlesRegistrySizeColor.class, "Seleziona l'articolo");
        data_choice.addNewAliasToPut(codTot, "codTot", INDataEntryBoxType.TEXT);
        data_choice.addNewAliasToPut(basicDescription, "ArticleDescription", INDataEntryBoxType.TEXT);
        data_choice.addNewAliasToPut(null, "articleSizeDes", INDataEntryBoxType.TEXT);
        data_choice.addNewAliasToPut(null, "articleColorDes", INDataEntryBoxType.TEXT);

        codTot.setActionEvent(data_choice);

        // The checkbox is bound to autoPriceFromPriceList and kept in no field; it shares grid
        // position (0, 4) with quantity and price.
        INCheckBox prezzoAutomatico = getCard_detail().AddNewDataBox(INCheckBox.class, "Prezzo da listino", "autoPriceFromPriceList", 0, 4);

        
        INDataEntryBox qua = getCard_detail().AddNewDataEntryBox("Quantita", "movementQuantity", 0, 4);
        qua.setDataCalculateOnLostFocus(true);



        

        INDataEntryBox prezzo = getCard_detail().AddNewDataEntryBox("Prezzo", "articlePrice", 0, 4);
        prezzo.setDataCalculateOnLostFocus(true);
        prezzo.setSuffix("€");

        // Totale and Totale + I.V.A. are read-only and display articlePriceTot and
        // articlePriceTotVat, while the boxes the user edits, quantity, price and VAT, are the
        // ones marked with setDataCalculateOnLostFocus.
        INDataEntryBox prezzotot = getCard_detail().AddNewDataEntryBox("Totale", "articlePriceTot", 0, 5);
        prezzotot.setSuffix("€");
        prezzotot.setEditableBox(false);


        INDataEntryBox vat = getCard_detail().AddNewDataEntryBox("I.V.A.", "vat", 0, 5);
        vat.setDataCalculateOnLostFocus(true);
        INDataEntryBox prezzototvat = getCard_detail().AddNewDataEntryBox("Totale + I.V.A.", "articlePriceTotVat", 0, 5);
        prezzototvat.setSuffix("€");
        prezzototvat.setEditableBox(false);


        INButton salva = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva", 0, 6);
        // Saves to OrderManagmentList; the true flag comes with the prompt text asking whether to
        // save the card data.
        salva.setActionEvent(new INActionEvt_UpdateDB(OrderManagmentList.class, true, "Salvo i dati nella scheda?"));
        salva.setText("Salva");

    }
}
