/*
 * Dialog for the article lines of the document selected in dbl_up_document. Lines are read through
 * QDocumentManagementList and written to DocumentManagementList. New lines come from
 * DocumentManagement's _getNewDocumentList, called with the selected document's id. An article
 * picker fills the code and description boxes. Quantity, price and VAT boxes recalculate when they
 * lose focus, while the total boxes are read-only. The save button passes a confirmation question
 * to its update action.
 */
package com.zendelio.data.docmanag.form;

import com.zendelio.data.docmanag.DocumentManagement;
import com.zendelio.data.docmanag.DocumentManagementList;
import com.zendelio.data.docmanag.QDocumentManagementList;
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

public class FrmDocumentManagementList extends INStandardDataForm {

    public FrmDocumentManagementList() {
        init();
    }

    private void init() {
        this.setTitle("Articoli nel Documento");
        this.setDimension(1100, 650);
        this.getCard_consultation().setTitle("Consultazione");
        this.getCard_detail().setTitle("Scheda");
        this.getCard_functions().setTitle("Funzioni");

        this.setDialogFrame(true);

        // The last two arguments pair the column id_DocumentManagement with the list name
        // dbl_up_document. That ties these lines to the parent list that the other dialogs filter
        // on with an explicit incfilter.
        INDataSource datasource = new INDataSource(QDocumentManagementList.class, "id_DocumentManagementList", "id_DocumentManagement", "dbl_up_document");
        datasource.setDataSourceClassNameForUpdate(DocumentManagementList.class);
        // A new line is produced by DocumentManagement's _getNewDocumentList, with
        // id_DocumentManagement taken from the selected row of dbl_up_document.
        datasource.setNewRecordCommand(DocumentManagement.class, "_getNewDocumentList", "id_DocumentManagement=@dbl_up_document");

        INDBList lista = new INDBList("dbl_Doc_list", datasource, this.getCard_detail());
        lista.AddDBListColumn("CodTot", "codTot", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Descrizione", "description", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Prezzo", "articlePrice", INDBListColumnType.CURRENCY);
        lista.AddDBListColumn("Qua", "movementQuantity", INDBListColumnType.NUMERIC);
        lista.AddDBListColumn("Tot", "articlePriceTot", INDBListColumnType.CURRENCY);
        lista.AddDBListColumn("IVA", "vat", INDBListColumnType.NUMERIC);
        this.getCard_consultation().AddComponents(lista);

        INDataSource datascheda = new INDataSource(DocumentManagementList.class);
        this.getCard_detail().setDataSource(datascheda);

        INDataEntryBox codtot = this.getCard_detail().AddNewDataEntryBox("Codice Articolo", "codTot", 0, 0);

        // Category text is read-only and is shown from basicPathDescription, which no picker on
        // this card sets.
        INDataEntryBox descCategory = this.getCard_detail().AddNewDataEntryBox("Categoria", "basicPathDescription", 0, 1);
        descCategory.setEditableBox(false);

        INDataEntryBox basicDescription = this.getCard_detail().AddNewDataEntryBox("Descrizione", "description", 0, 2);

        // Choosing a QArticlesRegistrySizeColor row fills codTot and description. The size and
        // colour aliases are registered with no target box, so nothing on this card shows them.
        INActionEvt_DataChoice data_choice = new INActionEvt_DataChoice(QArticlesRegistrySizeColor.class, "Seleziona l'articolo");
        data_choice.addNewAliasToPut(codtot, "codTot", INDataEntryBoxType.TEXT);
        data_choice.addNewAliasToPut(basicDescription, "ArticleDescription", INDataEntryBoxType.TEXT);
        data_choice.addNewAliasToPut(null, "articleSizeDes", INDataEntryBoxType.TEXT);
        data_choice.addNewAliasToPut(null, "articleColorDes", INDataEntryBoxType.TEXT);

        codtot.setActionEvent(data_choice);

        // Quantity, price and VAT all recalculate on focus loss. Totale and Totale + IVA are
        // read-only and show articlePriceTot and articlePriceTotVat.
        INDataEntryBox qua = this.getCard_detail().AddNewDataEntryBox("Quantita'", "movementQuantity", 0, 4);
        qua.setDataCalculateOnLostFocus(true);

        INDataEntryBox prezzo = this.getCard_detail().AddNewDataEntryBox("Prezzo", "articlePrice", 0, 4);
        prezzo.setDataCalculateOnLostFocus(true);
        prezzo.setSuffix("€");
        prezzo.setGrow(2);
        INDataEntryBox iva = this.getCard_detail().AddNewDataEntryBox("Iva", "vat", 0, 4);
        iva.setDataCalculateOnLostFocus(true);

        INDataEntryBox tot = this.getCard_detail().AddNewDataEntryBox("Totale", "articlePriceTot", 0, 4);
        tot.setEditableBox(false);
        tot.setSuffix("€");
        tot.setGrow(2);
        INDataEntryBox totiva = this.getCard_detail().AddNewDataEntryBox("Totale + IVA", "articlePriceTotVat", 0, 4);
        totiva.setEditableBox(false);
        totiva.setSuffix("€");
        totiva.setGrow(2);

        INButton salva = this.getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva", 0, 5);
        // Unlike the main form's plain save, this update action gets a true flag and the question
        // text "Salvo i dati nella scheda?".
        salva.setActionEvent(new INActionEvt_UpdateDB(DocumentManagementList.class, true, "Salvo i dati nella scheda?"));
        salva.setText("Salva");
    }

}
