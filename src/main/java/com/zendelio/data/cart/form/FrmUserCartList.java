/*
 * Builds a dialog form for the lines of one cart. The list reads the QUserCartList query, is tied
 * to the cart selected in FrmUserCart's dbl_cart_person list, saves through UserCartList and gets
 * new lines from UserCart's _getNewCartList. On the detail card the article code box opens a
 * chooser over QArticlesRegistrySizeColor that fills description, size, colour and VAT. Quantity,
 * price and VAT are set to recalculate on lost focus, and both totals are read-only.
 */
package com.zendelio.data.cart.form;

import com.zendelio.data.cart.QUserCartList;
import com.zendelio.data.cart.UserCart;
import com.zendelio.data.cart.UserCartList;
import com.zendelio.data.registry.articles.QArticlesRegistrySizeColor;
import com.inceptium.gui.action.event.INActionEvt_DataChoice;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmUserCartList extends INStandardDataForm {

    public FrmUserCartList() {
        init();
    }

    private void init() {

        getCard_consultation().setText("Carrello");
        getCard_detail().setText("Articoli");

        setDimension(1000, 750);
        setDialogFrame(true);

        // The arguments name the line id, the cart id and the dbl_cart_person list from
        // FrmUserCart, which ties these rows to the cart chosen there.
        INDataSource datasource = new INDataSource(QUserCartList.class, "id_UserCartList", "id_UserCart", "dbl_cart_person");
        // Rows are read from the query class but written through UserCartList.
        datasource.setDataSourceClassNameForUpdate(UserCartList.class);
        // A new line is built by UserCart's _getNewCartList, with @dbl_cart_person giving the id
        // of the cart selected in the parent list.
        datasource.setNewRecordCommand(UserCart.class, "_getNewCartList", "id_UserCart=@dbl_cart_person");

        INDBList lista = new INDBList("dbl_cart_list", datasource, getCard_detail());
        lista.AddDBListColumn("CodTot", "codTot", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Descrizione", "ArticleDescription", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Misura / Formato", "articleSizeDes", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Colore", "articleColorDes", INDBListColumnType.TEXT);

        lista.AddDBListColumn("Prezzo", "articlePrice", INDBListColumnType.CURRENCY);
        lista.AddDBListColumn("Qua", "cartQuantity", INDBListColumnType.NUMERIC);
        lista.AddDBListColumn("Tot", "articlePriceTot", INDBListColumnType.CURRENCY);

        lista.AddDBListColumn("IVA", "vat", INDBListColumnType.NUMERIC);

        getCard_consultation().AddComponents(lista);

        INDataSource datascheda = new INDataSource(UserCartList.class);
        getCard_detail().setDataSource(datascheda);

        INDataEntryBox codtot = getCard_detail().AddNewDataEntryBox("Codice Articolo", "codTot", 0, 0);

        // The chooser below does not fill the category box.
        INDataEntryBox basicPathDescription = getCard_detail().AddNewDataEntryBox("Categoria", "basicPathDescription", 0, 1);
        basicPathDescription.setEditableBox(false);

        // This box is bound to basicDescription, but the chooser writes its ArticleDescription
        // column into it. Size and colour are paired the same way.
        INDataEntryBox basicDescription = getCard_detail().AddNewDataEntryBox("Descrizione", "basicDescription", 0, 2);
        basicDescription.setEditableBox(false);
        INDataEntryBox basicSizeDes = getCard_detail().AddNewDataEntryBox("Size", "basicSizeDes", 0, 3);
        basicSizeDes.setEditableBox(false);

        // Colour shares grid position (0, 3) with size.
        INDataEntryBox basicColorDes = getCard_detail().AddNewDataEntryBox("Colore", "basicColorDes", 0, 3);
        basicColorDes.setEditableBox(false);

        INDataEntryBox qua = getCard_detail().AddNewDataEntryBox("Quantita", "cartQuantity", 0, 4);
        //ricalcola il totale prezzo alla perdita del fuoco
        qua.setDataCalculateOnLostFocus(true);

        // The chooser does not supply a price, so it is typed in here.
        INDataEntryBox prezzo = getCard_detail().AddNewDataEntryBox("Prezzo", "articlePrice", 0, 4);

        prezzo.setDataCalculateOnLostFocus(true);
        prezzo.setSuffix("€");

        INDataEntryBox prezzotot = getCard_detail().AddNewDataEntryBox("Totale", "articlePriceTot", 0, 4);
        prezzotot.setSuffix("€");

        // The line total is read-only, so it cannot be typed over.
        prezzotot.setEditableBox(false);

        INDataEntryBox vat = getCard_detail().AddNewDataEntryBox("I.V.A.", "vat", 0, 4);
        vat.setDataCalculateOnLostFocus(true);

        INDataEntryBox prezzototvat = getCard_detail().AddNewDataEntryBox("Totale + I.V.A.", "articlePriceTotVat", 0, 4);
        prezzototvat.setSuffix("€");

        // The total with VAT is read-only too.
        prezzototvat.setEditableBox(false);

        INActionEvt_DataChoice data_choice = new INActionEvt_DataChoice(QArticlesRegistrySizeColor.class, "Seleziona l'articolo");
        data_choice.addNewAliasToPut(codtot, "codTot", INDataEntryBoxType.TEXT);
        data_choice.addNewAliasToPut(basicDescription, "ArticleDescription", INDataEntryBoxType.TEXT);

        data_choice.addNewAliasToPut(basicSizeDes, "articleSizeDes", INDataEntryBoxType.TEXT);
        data_choice.addNewAliasToPut(basicColorDes, "articleColorDes", INDataEntryBoxType.TEXT);

        // VAT is the one numeric value the chooser copies.
        data_choice.addNewAliasToPut(vat, "vat", INDataEntryBoxType.NUMERIC);

        codtot.setActionEvent(data_choice);

        INButton salva = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva", 0, 5);
        // Saving through UserCartList first asks for confirmation with the given prompt.
        salva.setActionEvent(new INActionEvt_UpdateDB(UserCartList.class, true, "Salvo i dati nella scheda?"));

        salva.setText("Salva");

    }

}
