/*
 * Builds the main document form. A consultation list reads QDocumentManagement rows, and a detail
 * card is bound to DocumentManagement. Pickers copy chosen values into code and description boxes.
 * Buttons open dialogs for attached documents, article lines, notes and reminders, and a save
 * button updates the record. The list is named dbl_up_document, and each of those dialogs filters
 * or creates its rows through '@dbl_up_document', so they depend on that name and on the row
 * selected here. The datasource and lista fields are set only in initComponent and are exposed so
 * subclasses can adjust them after calling super.
 */
package com.zendelio.data.docmanag.form;

import com.zendelio.data.docmanag.DocumentManagement;
import com.zendelio.data.docmanag.DocumentMovmentType;
import com.zendelio.data.docmanag.QDocumentManagement;
import com.zendelio.data.inpute.InputeUnit;
import com.zendelio.data.registry.person.CustomersAndSuppliers;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.event.INActionEvt_DataChoice;
import com.inceptium.gui.action.event.INActionEvt_ShowComponent;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import com.inceptium.gui.desktop.dataentry.INTextEdit;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmDocumentManagement extends INStandardDataForm {

    /**
     * Source for the consultation list, keyed on id_DocumentManagement. It stays null until
     * initComponent runs.
     */
    INDataSource datasource = null;
    /**
     * List named dbl_up_document. The documentary, article, note and reminder dialogs refer to
     * this name, so renaming it detaches them from the selected document.
     */
    INDBList lista = null;

    /**
     * @return the lista
     */
    public INDBList getLista() {
        return lista;
    }

    /**
     * @return the datasource
     */
    public INDataSource getDatasource() {
        return datasource;
    }

    @Override
    public void initComponent(INHttpRequestParams param, INWebSession session) {
        // Base setup runs first so that the consultation, detail and function cards exist before
        // they are given titles and components.
        super.initComponent(param, session);
        this.setTitle("Carico Documenti");
        this.setDimension(1000, 750);
        this.getCard_consultation().setTitle("Consultazione");
        this.getCard_detail().setTitle("Scheda");
        this.getCard_functions().setTitle("Funzioni");

        // Rows are read through QDocumentManagement, which supplies view columns such as
        // companyName. Updates go to DocumentManagement instead.
        datasource = new INDataSource(QDocumentManagement.class, "id_DocumentManagement");
        datasource.setDataSourceClassNameForUpdate(DocumentManagement.class);

        // The list is handed the detail card, which links its rows to the card's fields.
        lista = new INDBList("dbl_up_document", datasource, this.getCard_detail());
        lista.AddDBListColumn("Tipo Movimento", "movementType", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Società", "companyName", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Data Movimento", "operationDate", INDBListColumnType.DATE);
        lista.AddDBListColumn("Imponibile", "documentTotalPrice", INDBListColumnType.CURRENCY);
        lista.AddDBListColumn("IVA", "documentTotalVAT", INDBListColumnType.CURRENCY);
        lista.AddDBListColumn("Totale", "documentTotalPriceVAT", INDBListColumnType.CURRENCY);

        this.getCard_consultation().AddComponents(lista);

        // The detail card gets its own source on DocumentManagement, the same class the save
        // button updates.
        INDataSource datascheda = new INDataSource(DocumentManagement.class);
        this.getCard_detail().setDataSource(datascheda);

        // Only this box carries the movement picker. Choosing a DocumentMovmentType row fills it
        // with codMovement, and fills the two read-only boxes beside it with movementDescription
        // and operationType.
        INDataEntryBox codMovement = this.getCard_detail().AddNewDataEntryBox("Cod Movimento", "movementCode", 0, 0);
        codMovement.setDataCalculateOnLostFocus(true);

        INDataEntryBox movementType = this.getCard_detail().AddNewDataEntryBox("Tipo Movimento", "movementType", 0, 0);
        movementType.setEditableBox(false);
        movementType.setDataCalculateOnLostFocus(true);

        INDataEntryBox operationType = this.getCard_detail().AddNewDataEntryBox("Tipo Operazione", "operationType", 0, 0);
        operationType.setEditableBox(false);
        operationType.setDataCalculateOnLostFocus(true);

        // Each addNewAliasToPut pairs a box on this card with a column of the chosen row. That is
        // how the read-only boxes receive values they cannot be typed into.
        INActionEvt_DataChoice datachoice = new INActionEvt_DataChoice(DocumentMovmentType.class, "Seleziona il tipo di Movimento");
        datachoice.addNewAliasToPut(codMovement, "codMovement", INDataEntryBoxType.TEXT);
        datachoice.addNewAliasToPut(movementType, "movementDescription", INDataEntryBoxType.TEXT);
        datachoice.addNewAliasToPut(operationType, "operationType", INDataEntryBoxType.TEXT);
        codMovement.setActionEvent(datachoice);

        INDataEntryBox personDescription = this.getCard_detail().AddNewDataEntryBox("Societa", "personDescription", 0, 1);
        personDescription.setEditableBox(false);
        personDescription.setGrow(3);
        personDescription.setDataCalculateOnLostFocus(true);
        // The person picker hangs on this code box. It fills the box with personCode and fills the
        // read-only Societa box with the CustomersAndSuppliers row's companyName.
        INDataEntryBox personCode = this.getCard_detail().AddNewDataEntryBox("Cod Anagrafica", "personCode", 0, 1);

        INActionEvt_DataChoice datachoiceperson = new INActionEvt_DataChoice(CustomersAndSuppliers.class, "Seleziona il tipo di Movimento");
        datachoiceperson.addNewAliasToPut(personCode, "personCode", INDataEntryBoxType.TEXT);
        datachoiceperson.addNewAliasToPut(personDescription, "companyName", INDataEntryBoxType.TEXT);
        personCode.setActionEvent(datachoiceperson);

        INDataEntryBox datareg = this.getCard_detail().AddNewDataEntryBox("Data", "operationDate", 0, 2, INDataEntryBoxType.DATE);
        datareg.setDataCalculateOnLostFocus(true);
        // The three amount boxes are read-only and show the record's documentTotalPrice,
        // documentTotalVAT and documentTotalPriceVAT, with a euro suffix.
        INDataEntryBox tot = this.getCard_detail().AddNewDataEntryBox("Totale", "documentTotalPrice", 0, 2);
        tot.setEditableBox(false);
        tot.setSuffix("€");
        INDataEntryBox iva = this.getCard_detail().AddNewDataEntryBox("Iva", "documentTotalVAT", 0, 2);
        iva.setEditableBox(false);
        iva.setSuffix("€");
        INDataEntryBox totiva = this.getCard_detail().AddNewDataEntryBox("Totale + IVA", "documentTotalPriceVAT", 0, 2);
        totiva.setEditableBox(false);
        totiva.setSuffix("€");

        INDataEntryBox codImputabile = this.getCard_detail().AddNewDataEntryBox("Codice Imputabile", "id_InputeUnit", 0, 3);
        INDataEntryBox descrizioneImputazione = this.getCard_detail().AddNewDataEntryBox("Imputabile", "categoryFullPathDescription", 0, 3);
        descrizioneImputazione.setGrow(3);

        // Choosing an InputeUnit fills the code box with id_InputeUnit and the wide description
        // box with categoryFullPathDescription.
        INActionEvt_DataChoice dataImputabile = new INActionEvt_DataChoice(InputeUnit.class, "Seleziona l'unita di Imputazione");
        dataImputabile.addNewAliasToPut(codImputabile, "id_InputeUnit", INDataEntryBoxType.TEXT);
        dataImputabile.addNewAliasToPut(descrizioneImputazione, "categoryFullPathDescription", INDataEntryBoxType.TEXT);
        codImputabile.setActionEvent(dataImputabile);

        // This button and the next share grid row 4. Each opens a dialog that scopes its rows to
        // the document selected in dbl_up_document.
        INButton bt_altri_Doc = this.getCard_detail().AddNewComponentInGrid(INButton.class, "bt_altro", 0, 4);
        bt_altri_Doc.setText("Documenti del Documento");
        bt_altri_Doc.setBackgroundColor("#85c997");
        bt_altri_Doc.setActionEvent(new INActionEvt_ShowComponent(FrmDocumentManagementDocumentary.class));

        INButton articoliMovimento = this.getCard_detail().AddNewComponentInGrid(INButton.class, "bt_articoli_mov", 0, 4);
        articoliMovimento.setText("Articoli del Movimento");
        articoliMovimento.setBackgroundColor("#85c997");
        articoliMovimento.setActionEvent(new INActionEvt_ShowComponent(FrmDocumentManagementList.class));

        this.getCard_detail().AddNewDataBox(INTextEdit.class, "Note", "movmentNote_64", 0, 5);

        INButton bt_note = this.getCard_detail().AddNewComponentInGrid(INButton.class, "bt_note", 0, 6);
        bt_note.setBackgroundColor("#e6a900");

        // The session may be null. In that case the note button shows a plain label instead of the
        // current web user's name.
        if (session != null) {
            bt_note.setText("Note di -> " + session.getCurrentWebUserStr());
        } else {
            bt_note.setText("Note");
        }
        bt_note.setActionEvent(new INActionEvt_ShowComponent(FrmDocumentManagementNote.class));

        INButton bt_Notification = this.getCard_detail().AddNewComponentInGrid(INButton.class, "bt_Notification", 0, 6);

        bt_Notification.setText("Promemoria");
        bt_Notification.setBackgroundColor("#85c997");
        bt_Notification.setActionEvent(new INActionEvt_ShowComponent(FrmDocumentManagementNotificaiton.class));

        INButton bt_salva = this.getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva", 0, 6);
        bt_salva.setText("Salva");
        bt_salva.setActionEvent(new INActionEvt_UpdateDB(DocumentManagement.class));

        // Right-aligns the row-6 panel that holds the note, reminder and save buttons.
        this.getCard_detail()._getPanelFromPosition(0, 6).setComponentDirection(INComponentDirection.RIGHT);
    }

}
