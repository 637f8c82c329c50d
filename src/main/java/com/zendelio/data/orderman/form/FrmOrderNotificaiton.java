/*
 * Builds a dialog form that lists reminder notifications (INNotification) belonging to one
 * OrderManagment record. The data source selects notifications whose class_TableRef is
 * OrderManagment's canonical name and whose id_record_Ref is the value behind @dbl_order_person.
 * New reminders come from OrderManagment._getNewNotification with the same reference, and
 * CardPanelNotification builds the detail card around the list.
 */
package com.zendelio.data.orderman.form;

import com.zendelio.data.orderman.OrderManagment;
import com.incalendar.data.form.CardPanelNotification;
import com.inceptium.core.scheduler.INNotification;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmOrderNotificaiton extends INStandardDataForm {

    public FrmOrderNotificaiton() {
        super();
        this.initForm();
    }

    private void initForm() {
        this.setTitle("Promemoria");
        this.setDimension(800, 650);

        this.setDialogFrame(true);

        INDataSource data = new INDataSource(INNotification.class, "id_INNotification");
        // Both conditions must match, so a notification that points to another record class with
        // the same id is not listed.
        data.setSelectRecordCommand("callappcommand?command=getrecords::class=" + INNotification.class.getCanonicalName() + "::incfilter=class_TableRef<eq>'" + OrderManagment.class.getCanonicalName() + "'<and>id_record_Ref<eq>'@dbl_order_person' ");
        data.setNewRecordCommand(OrderManagment.class, "_getNewNotification", "id_OrderManagment=@dbl_order_person");
        INDBList lista = new INDBList("db_list_Event", data, getCard_detail());
        lista.AddDBListColumn("Oggetto", "object", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Data inizio", "start_Date", INDBListColumnType.DATE);
        lista.AddDBListColumn("Stato", "status", INDBListColumnType.TEXT);
        getCard_consultation().AddComponents(lista);
        // The panel is built on the detail card and linked to the list; the form keeps no
        // reference to it.
        CardPanelNotification data_event = new CardPanelNotification(getCard_detail(), lista);

    }

}
