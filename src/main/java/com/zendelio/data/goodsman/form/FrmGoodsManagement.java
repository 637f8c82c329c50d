/*
 * A data form for warehouse movements: a list of movements, a detail card for editing one, and
 * buttons that open child forms for the movement's articles, documents, notes and reminders.
 * Everything is built in initComponent, so the fields below stay null until it has run. The list
 * is registered under the name "dbl_mov_magazzino". The child forms and commands look up the
 * selected movement through that same name, so it must not be renamed on one side only. Pickers
 * for the movement type, the customer or supplier, and the order fill the detail boxes.
 */
package com.zendelio.data.goodsman.form;

import com.zendelio.data.goodsman.GoodsManagement;
import com.zendelio.data.goodsman.GoodsMovementType;
import com.zendelio.data.goodsman.QGoodsManagement;
import com.zendelio.data.goodsman.action.Action_Make_Fatt;
import com.zendelio.data.goodsman.action.Action_copy_from_order;
import com.zendelio.data.orderman.QOrderManagment;
import com.zendelio.data.orderman.form.FrmOrderManagementOfGoods;
import com.zendelio.data.registry.person.CustomersAndSuppliers;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.event.INActionEvt_DataChoice;
import com.inceptium.gui.action.event.INActionEvt_ExecuteCommand;
import com.inceptium.gui.action.event.INActionEvt_ShowComponent;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.action.event.INActionParameterType;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import com.inceptium.gui.desktop.dataentry.INTextEdit;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmGoodsManagement extends INStandardDataForm {

    /**
     * The movement list; subclasses reach it through getDb_list, for example to stop new records.
     */
    INDBList db_list;
    INDataSource datasource;
    /**
     * Kept as a field so a subclass can restyle the copy-from-order button or clear its action
     * after initComponent has run.
     */
    INButton bt_carica_ordine;
    /**
     * Kept as a field because its alias is used in both the order picker and the copy command, and
     * subclasses read it through getOrderCode.
     */
    INDataEntryBox orderCode;
    INDataEntryBox id_GoodsManagement_box;
    /**
     * Read only while initComponent runs, so changing it has an effect only if it is set before
     * that call.
     */
    boolean show_button_create_fatt = true;

    public INDataEntryBox getId_GoodsManagement_box() {
        return id_GoodsManagement_box;
    }

    public boolean isShow_button_create_fatt() {
        return show_button_create_fatt;
    }

    public void setShow_button_create_fatt(boolean show_button_create_fatt) {
        this.show_button_create_fatt = show_button_create_fatt;
    }

    public INDBList getDb_list() {
        return db_list;
    }

    public INDataEntryBox getOrderCode() {
        return orderCode;
    }

    /**
     * Creates the form and builds its components straight away. Every getter below returns null
     * until initComponent has run.
     */
    public static FrmGoodsManagement getNewIstance(INHttpRequestParams param, INWebSession session) {
        FrmGoodsManagement form = new FrmGoodsManagement();
        form.initComponent(param, session);
        return form;
    }

    public INButton getBt_carica_ordine() {
        return bt_carica_ordine;
    }

    public INDataSource getDatasource() {
        return datasource;
    }

    /**
     * Components are added to the detail card in grid order, with the second number running from 0
     * to 6. Several components share a position, for example the order fields and the "Mostra
     * Ordine" button at (0, 2).
     */
    @Override
    public void initComponent(INHttpRequestParams param, INWebSession session) {

        setTitle("Movimenti di Magazzino");
        setDimension(1300, 750);

        getCard_consultation().setTitle("Consultazione");
        getCard_detail().setTitle("Scheda");
        getCard_functions().setTitle("Funzioni");

        // The list reads rows from the query class QGoodsManagement, keyed on id_GoodsManagement,
        // and saves edits through the GoodsManagement class.
        datasource = new INDataSource(QGoodsManagement.class, "id_GoodsManagement");
        datasource.setDataSourceClassNameForUpdate(GoodsManagement.class);

        db_list = new INDBList("dbl_mov_magazzino", datasource, getCard_detail());
        db_list.AddDBListColumn("ID", "id_GoodsManagement", INDBListColumnType.TEXT);
        db_list.AddDBListColumn("Tipo Movimento", "movementType", INDBListColumnType.TEXT);
        db_list.AddDBListColumn("Data Movimento", "operationDate", INDBListColumnType.DATE);
        db_list.AddDBListColumn("Ragione Sociale", "personFullDescription", INDBListColumnType.TEXT);
        db_list.AddDBListColumn("Cod. Ordine", "orderCode", INDBListColumnType.TEXT);
        db_list.AddDBListColumn("Mov. Des", "movementDescription", INDBListColumnType.TEXT);
        getCard_consultation().AddComponents(db_list);

        // The detail card binds to the GoodsManagement class itself, not to the query class that
        // the list uses.
        INDataSource datascheda = new INDataSource(GoodsManagement.class);
        getCard_detail().setDataSource(datascheda);

        id_GoodsManagement_box = getCard_detail().AddNewDataEntryBox("ID", "id_GoodsManagement", 0, 0);
        id_GoodsManagement_box.setEditableBox(false);
        // A fixed alias lets other components refer to this box by name, as the invoice command
        // does with "@" plus this alias.
        id_GoodsManagement_box.setAliasName("FrmGoodsManagment.card_detail.id_GoodsManagement_box");

        INDataEntryBox codMovement = getCard_detail().AddNewDataEntryBox("Cod. Tipo Movimento", "movementCode", 0, 0);
        INDataEntryBox movementType = getCard_detail().AddNewDataEntryBox("Tipo Movimento", "movementType", 0, 0);
        movementType.setEditableBox(false);
        // This box is read-only and is filled only by the movement-type picker. The lost-focus
        // calculation is enabled on it.
        movementType.setDataCalculateOnLostFocus(true);
        INDataEntryBox operationType = getCard_detail().AddNewDataEntryBox("Tipo Operazione", "operationType", 0, 0);
        operationType.setEditableBox(false);
        operationType.setDataCalculateOnLostFocus(true);
        // Picking a GoodsMovementType fills three boxes. The source fields codMovement,
        // movementDescription and operationType go into the boxes bound to movementCode,
        // movementType and operationType, so the source and target names do not have to match.
        INActionEvt_DataChoice datachoice = new INActionEvt_DataChoice(GoodsMovementType.class, "Seleziona il tipo di Movimento");
        datachoice.addNewAliasToPut(codMovement, "codMovement", INDataEntryBoxType.TEXT);
        datachoice.addNewAliasToPut(movementType, "movementDescription", INDataEntryBoxType.TEXT);
        datachoice.addNewAliasToPut(operationType, "operationType", INDataEntryBoxType.TEXT);
        codMovement.setActionEvent(datachoice);

        INDataEntryBox personCode = getCard_detail().AddNewDataEntryBox("Cod Anagrafica", "personCode", 0, 1);
        INDataEntryBox personDescription = getCard_detail().AddNewDataEntryBox("Societa", "personDescription", 0, 1);
        personDescription.setEditableBox(false);
        personDescription.setGrow(3);
        personDescription.setDataCalculateOnLostFocus(true);
        // Picking a customer or supplier copies personCode and personFullDescription into the code
        // box and the read-only "Societa" box.
        INActionEvt_DataChoice datachoiceperson = new INActionEvt_DataChoice(CustomersAndSuppliers.class, "Seleziona la ragione sociale");
        datachoiceperson.addNewAliasToPut(personCode, "personCode", INDataEntryBoxType.TEXT);
        datachoiceperson.addNewAliasToPut(personDescription, "personFullDescription", INDataEntryBoxType.TEXT);
        personCode.setActionEvent(datachoiceperson);

        INDataEntryBox datareg = getCard_detail().AddNewDataEntryBox("Data", "operationDate", 0, 2, INDataEntryBoxType.DATE);
        datareg.setDataCalculateOnLostFocus(true);
        orderCode = getCard_detail().AddNewDataEntryBox("Rif. Ordine", "orderCode", 0, 2);
        orderCode.setDataCalculateOnLostFocus(true);
        INDataEntryBox orderDate = getCard_detail().AddNewDataEntryBox("del", "orderDate", 0, 2, INDataEntryBoxType.DATE);
        orderDate.setEditableBox(false);
        INActionEvt_DataChoice orderChoice = new INActionEvt_DataChoice(QOrderManagment.class, "Seleziona l'ordine");
        // The picker lists only orders of the customer or supplier in personCode whose status is
        // PREPARATION or PARTIALLY_COMPLETE. For example, with personCode C01 an order of C01 in
        // status COMPLETE is not offered.
        orderChoice.setUrlToCall("callappcommand?command=getrecords::class=" + QOrderManagment.class.getCanonicalName()
                + "::incfilter=personCode<eq>'@" + personCode.getAliasName() + "'" +
                "<and>(orderStatus<eq>'PREPARATION'<or>orderStatus<eq>'PARTIALLY_COMPLETE')");
        orderChoice.addNewAliasToPut(orderCode, "orderCode", INDataEntryBoxType.TEXT);
        // These four fields are passed with a null box, so only orderCode and orderDate are tied
        // to boxes on this card.
        orderChoice.addNewAliasToPut(null, "orderTypeDescription", INDataEntryBoxType.TEXT);
        orderChoice.addNewAliasToPut(null, "companyName", INDataEntryBoxType.TEXT);
        orderChoice.addNewAliasToPut(null, "personName", INDataEntryBoxType.TEXT);
        orderChoice.addNewAliasToPut(null, "personSurname", INDataEntryBoxType.TEXT);
        orderChoice.addNewAliasToPut(orderDate, "orderDate", INDataEntryBoxType.DATE);
        orderCode.setActionEvent(orderChoice);

        INButton bt_visualizza_ordine = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_visualizza_ordine", 0, 2);
        bt_visualizza_ordine.setText("Mostra Ordine");
        bt_visualizza_ordine.setBackgroundColor("#85c997");
        bt_visualizza_ordine.setActionEvent(new INActionEvt_ShowComponent(FrmOrderManagementOfGoods.class));

        getCard_detail().AddNewDataEntryBox("Descrizione", "movementDescription", 0, 3);

        // The copy button sends the movement ID, taken from the selected row of
        // "dbl_mov_magazzino", and the order code box value to Action_copy_from_order.
        bt_carica_ordine = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_carica_da_ordine", 0, 4);
        bt_carica_ordine.setText("Copia lista da ordine");
        INActionEvt_ExecuteCommand comando = new INActionEvt_ExecuteCommand(Action_copy_from_order.class);
        comando.addNewRequestParameter("id_GoodsManagement", "ID_Movimento", INActionParameterType.TEXT, "@dbl_mov_magazzino");
        comando.addNewRequestParameter("orderCode", "Cod. Ordine", INActionParameterType.TEXT, "@" + orderCode.getAliasName());
        // Waits for the command to finish before the form continues.
        comando.setWaitForEnd(true);
        bt_carica_ordine.setActionEvent(comando);

        INButton articoliMovimento = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_articoli_mov", 0, 4);
        articoliMovimento.setText("Articoli del Movimento");
        articoliMovimento.setBackgroundColor("#85c997");
        articoliMovimento.setActionEvent(new INActionEvt_ShowComponent(FrmGoodsManagementList.class));


        INButton bt_altri_Doc = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_altri_doc", 0, 4);
        bt_altri_Doc.setText("Documenti del Movimento");
        bt_altri_Doc.setBackgroundColor("#85c997");
        bt_altri_Doc.setActionEvent(new INActionEvt_ShowComponent(FrmGoodsManagementDocumentry.class));

        // The "Genera Fattura" button is added only when the flag is true. Its command reads the
        // movement ID from the ID box alias, not from the list, and asks for confirmation before
        // it runs.
        if (show_button_create_fatt) {
            INButton preparaMov = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_make_fatt", 0, 4);
            preparaMov.setText("Genera Fattura");
            preparaMov.setBackgroundColor("#f27702");
            INActionEvt_ExecuteCommand makeFattCommand = new INActionEvt_ExecuteCommand(Action_Make_Fatt.class);
            makeFattCommand.addNewRequestParameter("id_GoodsManagement", "ID Movimento", INActionParameterType.TEXT, "@" + id_GoodsManagement_box.getAliasName());
            makeFattCommand.setWaitForEnd(true);
            makeFattCommand.setConfirmAction(true);
            makeFattCommand.setConfirmDescription("Procedo alla generazione della fattura?");
            preparaMov.setActionEvent(makeFattCommand);
        }

        getCard_detail().AddNewDataBox(INTextEdit.class, "Note", "movmentNote_64", 0, 5);

        INButton bt_note = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_note", 0, 6);
        bt_note.setBackgroundColor("#e6a900");
        // Without a session the button falls back to the plain "Note" label.
        if (session != null) {
            bt_note.setText("Note di -> " + session.getCurrentWebUserStr());
        } else {
            bt_note.setText("Note");
        }
        bt_note.setActionEvent(new INActionEvt_ShowComponent(FrmGoodsManagementNote.class));

        INButton bt_Notification = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_Notification", 0, 6);
        bt_Notification.setText("Promemoria");
        bt_Notification.setBackgroundColor("#85c997");
        bt_Notification.setActionEvent(new INActionEvt_ShowComponent(FrmGoodsManagementNotificaiton.class));

        INButton bt_salva = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva", 0, 6);
        bt_salva.setText("Salva");
        bt_salva.setActionEvent(new INActionEvt_UpdateDB(GoodsManagement.class));

        // Aligns the buttons in the last row, Note, Promemoria and Salva, to the right.
        getCard_detail()._getPanelFromPosition(0, 6).setComponentDirection(INComponentDirection.RIGHT);

    }
}
