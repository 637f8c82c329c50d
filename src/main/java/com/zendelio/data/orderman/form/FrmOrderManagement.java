/*
 * Builds the order management window: a consultation card listing orders, a detail card bound to
 * one order, and buttons that open related dialogs or run a command. getNewInstance constructs the
 * form and immediately runs initComponent, which creates every component in one pass. The order
 * list is named dbl_order_person, and the articles, documents and notes dialogs use that name
 * after @ to reach the selected order. The four show_* flags are read only inside initComponent,
 * so a change through their setters affects the layout only if it is made before initComponent
 * runs.
 */
package com.zendelio.data.orderman.form;

import com.zendelio.data.cart.UserCartPaymentType;
import com.zendelio.data.goodsman.action.Action_copy_from_order;
import com.zendelio.data.goodsman.form.FrmGoodsManagementOfOrder;
import com.zendelio.data.orderman.OrderManagment;
import com.zendelio.data.orderman.OrderMovementType;
import com.zendelio.data.orderman.QOrderManagment;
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

public class FrmOrderManagement extends INStandardDataForm {

    /**
     * Read-only box bound to orderCode; its alias name, prefixed with @, is the value passed to
     * the Prepara Movimento command.
     */
    INDataEntryBox ordercode;

    public INDBList getDb_list() {
        return db_list;
    }
    INDBList db_list;
    INDataSource datasource;

    
    INDataEntryBox orderTypeCode;

    public INDataEntryBox getPersonCode() {
        return personCode;
    }
    INDataEntryBox personCode;
    INDataEntryBox datareg;
    INDataEntryBox status;

    public INButton getArticoliMovimento() {
        return articoliMovimento;
    }
    INButton articoliMovimento;

    INDataEntryBox codPaymentType;

    /**
     * Each flag decides during initComponent whether a component is created or filled; all default
     * to true, so a plain getNewInstance shows every button and the status choices.
     */
    boolean show_button_movment = true;
    boolean show_button_create_order = true;
    boolean show_combo_status = true;
    boolean show_button_save = true;

    public boolean isShow_button_save() {
        return show_button_save;
    }

    public void setShow_button_save(boolean show_button_save) {
        this.show_button_save = show_button_save;
    }

    public INDataEntryBox getCodPaymentType() {
        return codPaymentType;
    }

    public boolean isShow_combo_status() {
        return show_combo_status;
    }

    public void setShow_combo_status(boolean show_combo_status) {
        this.show_combo_status = show_combo_status;
    }

    public boolean isShow_button_movment() {
        return show_button_movment;
    }

    public void setShow_button_movment(boolean show_button_movment) {
        this.show_button_movment = show_button_movment;
    }

    public boolean isShow_button_create_order() {
        return show_button_create_order;
    }

    public void setShow_button_create_order(boolean show_button_create_order) {
        this.show_button_create_order = show_button_create_order;
    }

    public INDataEntryBox getStatus() {
        return status;
    }

    public INDataEntryBox getOrderTypeCode() {
        return orderTypeCode;
    }

    public INDataEntryBox getDatareg() {
        return datareg;
    }

    public INDataSource getDatasource() {
        return datasource;
    }

    public INDataEntryBox getOrdercode() {
        return ordercode;
    }

    /**
     * Returns a fully built form; because initComponent runs here, calling the show_* setters on
     * the returned form no longer changes which buttons exist.
     */
    public static FrmOrderManagement getNewInstance(INHttpRequestParams param, INWebSession session) {
        FrmOrderManagement form = new FrmOrderManagement();

        form.initComponent(param, session);
        return form;
    }

    @Override
    public void initComponent(INHttpRequestParams param, INWebSession session) {
        setTitle("Movimenti Ordini");

        setPosition(20, 20);
        setDimension(1100, 760);
        setMinWidth(600);
        setMaxWidth(1300);
        setMinHeight(760);
        setMaxHeight(800);
        getCard_consultation().setTitle("Consultazione");
        getCard_detail().setTitle("Scheda");
        getCard_functions().setTitle("Funzioni");


        // The list reads rows from QOrderManagment keyed by id_OrderManagment but sends updates to
        // OrderManagment; the name dbl_order_person is what the other order dialogs put after @ in
        // their commands, so renaming it breaks them.
        datasource = new INDataSource(QOrderManagment.class, "id_OrderManagment");
        datasource.setDataSourceClassNameForUpdate(OrderManagment.class);
        db_list = new INDBList("dbl_order_person", datasource, getCard_detail());
        db_list.AddDBListColumn("Cod", "orderCode", INDBListColumnType.TEXT);
        db_list.AddDBListColumn("Tipo Ordine", "orderTypeDescription", INDBListColumnType.TEXT);
        db_list.AddDBListColumn("Ragione Sociale", "personDescription", INDBListColumnType.TEXT);
        db_list.AddDBListColumn("Data Ordine", "orderDate", INDBListColumnType.DATE);
        db_list.AddDBListColumn("Stato", "orderStatus", INDBListColumnType.TEXT);
        db_list.AddDBListColumn("Totale", "orderTotalPriceVAT", INDBListColumnType.CURRENCY);
        getCard_consultation().AddComponents(db_list);


        // The detail card gets its own data source on OrderManagment, separate from the list's
        // query class.
        INDataSource datascheda = new INDataSource(OrderManagment.class);
        getCard_detail().setDataSource(datascheda);



        ordercode = getCard_detail().AddNewDataEntryBox("Cod", "orderCode", 0, 0);
        ordercode.setEditableBox(false);

        orderTypeCode = getCard_detail().AddNewDataEntryBox("Tipo Ordine", "orderTypeCode", 0, 0);
        orderTypeCode.setDataCalculateOnLostFocus(true);
        INDataEntryBox orderTypeDescription = getCard_detail().AddNewDataEntryBox("Tipo Movimento", "orderTypeDescription", 0, 0);
        orderTypeDescription.setEditableBox(false);

        INDataEntryBox operationType = getCard_detail().AddNewDataEntryBox("Tipo Operazione", "operationType", 0, 0);
        operationType.setEditableBox(false);

        // Choosing a movement type fills three boxes from the chosen OrderMovementType:
        // codMovement into the order type code, orderDescription into the read-only description
        // and operationType into the read-only operation type.
        INActionEvt_DataChoice datachoice = new INActionEvt_DataChoice(OrderMovementType.class, "Seleziona il tipo di Movimento");
        datachoice.addNewAliasToPut(orderTypeCode, "codMovement", INDataEntryBoxType.TEXT);
        datachoice.addNewAliasToPut(orderTypeDescription, "orderDescription", INDataEntryBoxType.TEXT);
        datachoice.addNewAliasToPut(operationType, "operationType", INDataEntryBoxType.TEXT);
        orderTypeCode.setActionEvent(datachoice);



        personCode = getCard_detail().AddNewDataEntryBox("Cod Anagrafica", "personCode", 0, 1);

        INDataEntryBox personDescription = getCard_detail().AddNewDataEntryBox("Societa", "personDescription", 0, 1);
        personDescription.setEditableBox(false);
        personDescription.setGrow(3);
        personDescription.setDataCalculateOnLostFocus(true);

        // The person picker writes personCode and companyName into the two boxes; personName and
        // personSurname are listed with a null box, so no box on this card receives them.
        INActionEvt_DataChoice datachoiceperson = new INActionEvt_DataChoice(CustomersAndSuppliers.class, "Seleziona la ragione sociale");
        datachoiceperson.addNewAliasToPut(personCode, "personCode", INDataEntryBoxType.TEXT);
        datachoiceperson.addNewAliasToPut(personDescription, "companyName", INDataEntryBoxType.TEXT);
        datachoiceperson.addNewAliasToPut(null, "personName", INDataEntryBoxType.TEXT);
        datachoiceperson.addNewAliasToPut(null, "personSurname", INDataEntryBoxType.TEXT);
        personCode.setActionEvent(datachoiceperson);




        datareg = getCard_detail().AddNewDataEntryBox("Data", "orderDate", 0, 2, INDataEntryBoxType.DATE);
        datareg.setDataCalculateOnLostFocus(true);


        // The three totals are read-only with a euro suffix; they display orderTotalPrice,
        // orderTotalVAT and orderTotalPriceVAT, and nothing in this form computes them.
        INDataEntryBox tot = getCard_detail().AddNewDataEntryBox("Totale", "orderTotalPrice", 0, 2);
        tot.setEditableBox(false);
        tot.setSuffix("€");


        INDataEntryBox iva = getCard_detail().AddNewDataEntryBox("I.V.A.", "orderTotalVAT", 0, 2);
        iva.setEditableBox(false);
        iva.setSuffix("€");

        INDataEntryBox totiva = getCard_detail().AddNewDataEntryBox("Totale + I.V.A.", "orderTotalPriceVAT", 0, 2);
        totiva.setEditableBox(false);
        totiva.setSuffix("€");

        codPaymentType = getCard_detail().AddNewDataEntryBox("Codice pagamento", "codPaymentType", 0, 3);

        INDataEntryBox paymentTypedescription = getCard_detail().AddNewDataEntryBox("Metodo di pagamento", "paymentTypedescription", 0, 3);
        paymentTypedescription.setEditableBox(false);

        // The payment picker reads UserCartPaymentType and fills the code and the read-only
        // description from fields named like the bound ones.
        INActionEvt_DataChoice data_choice = new INActionEvt_DataChoice(UserCartPaymentType.class, "Selleziona il metodo di pagamento");
        data_choice.addNewAliasToPut(codPaymentType, "codPaymentType", INDataEntryBoxType.TEXT);
        data_choice.addNewAliasToPut(paymentTypedescription, "paymentTypedescription", INDataEntryBoxType.TEXT);
        codPaymentType.setActionEvent(data_choice);


        // Created whatever the flags say; it opens FrmOrderManagementList, the dialog of article
        // lines for the order selected in dbl_order_person.
        articoliMovimento = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_articoli_mov", 0, 4);
        articoliMovimento.setText("Articoli nell'ordine");
        articoliMovimento.setBackgroundColor("#85c997");
        articoliMovimento.setActionEvent(new INActionEvt_ShowComponent(FrmOrderManagementList.class));

        // The goods movements button exists only when show_button_movment is true at initComponent
        // time; it opens FrmGoodsManagementOfOrder.
        if (show_button_movment) {
            INButton bt_movimenti_ordine = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_movimenti_ordine", 0, 4);
            bt_movimenti_ordine.setText("Movimenti dell'ordine");
            bt_movimenti_ordine.setActionEvent(new INActionEvt_ShowComponent(FrmGoodsManagementOfOrder.class));
        }

        if (show_button_create_order) {
            INButton preparaMov = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_prepara_mov", 0, 4);
            preparaMov.setText("Prepara Movimento");
            preparaMov.setBackgroundColor("#f27702");

            // Runs Action_copy_from_order after a confirmation prompt, passing the request
            // parameter orderCode whose value is @ plus the ordercode alias, so the command gets
            // the code of the order shown in the detail card.
            INActionEvt_ExecuteCommand comando = new INActionEvt_ExecuteCommand(Action_copy_from_order.class);
            comando.addNewRequestParameter("orderCode", "Cod. Ordine", INActionParameterType.TEXT, "@" + ordercode.getAliasName());
            comando.setWaitForEnd(true);
            comando.setConfirmAction(true);
            comando.setConfirmDescription("Procedo alla generazione del movimento di magazzino?");
            preparaMov.setActionEvent(comando);
        }



        // The status box is always created and bound to orderStatus; only with show_combo_status
        // does it get the five fixed choices, otherwise its combo list is left untouched.
        status = getCard_detail().AddNewDataEntryBox("Stato Ordine", "orderStatus", 0, 4);
        if (show_combo_status) {
            status.getComboBoxList().add("UNREAD");
            status.getComboBoxList().add("PENDING");
            status.getComboBoxList().add("PREPARATION");
            status.getComboBoxList().add("PARTIALLY_COMPLETE");
            status.getComboBoxList().add("COMPLETE");
        }

        INButton bt_altri_Doc = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_altro", 0, 5);
        bt_altri_Doc.setText("Documenti nell'ordine");
        bt_altri_Doc.setBackgroundColor("#85c997");
        bt_altri_Doc.setActionEvent(new INActionEvt_ShowComponent(FrmOrderManagementDocumentry.class));

        INButton bt_note = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_note", 0, 5);
        bt_note.setBackgroundColor("#e6a900");

        // The notes button names the current web user when a session exists; with a null session,
        // as when the form is built without one, it reads just Note.
        if (session != null) {
            bt_note.setText("Note di -> " + session.getCurrentWebUserStr());
        } else {
            bt_note.setText("Note");
        }
        bt_note.setActionEvent(new INActionEvt_ShowComponent(FrmOrderManagementNote.class));

        getCard_detail().AddNewDataBox(INTextEdit.class, "Note", "orderNote_64", 0, 6);

        INButton bt_Notification = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_Notification", 0, 7);
        bt_Notification.setText("Promemoria");
        bt_Notification.setBackgroundColor("#85c997");
        bt_Notification.setActionEvent(new INActionEvt_ShowComponent(FrmOrderNotificaiton.class));

        // The right-direction setting targets the grid panel at (0, 8), which holds only the save
        // button, so it is skipped together with the button.
        if (show_button_save) {
            INButton bt_salva = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva", 0, 8);
            bt_salva.setText("Salva");
            bt_salva.setActionEvent(new INActionEvt_UpdateDB(OrderManagment.class));
            getCard_detail()._getPanelFromPosition(0, 8).setComponentDirection(INComponentDirection.RIGHT);
        }



    }
}
