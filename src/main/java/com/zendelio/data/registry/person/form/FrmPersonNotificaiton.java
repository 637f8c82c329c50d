/*
 * Shows the reminders linked to the person selected in the main registry list. INNotification
 * records are fetched with a getrecords command filtered on the CustomersAndSuppliers class name
 * and the @dblPerson id. New reminders are requested from "_getNewNotification" with that same id.
 * The list is linked to the detail card, and a CardPanelNotification is constructed from the card
 * and the list.
 */
package com.zendelio.data.registry.person.form;

import com.zendelio.data.registry.person.CustomersAndSuppliers;
import com.incalendar.data.form.CardPanelNotification;
import com.inceptium.core.scheduler.INNotification;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmPersonNotificaiton extends INStandardDataForm {

    public FrmPersonNotificaiton() {
       
        initForm();
    }

    private void initForm() {
        setTitle("Promemoria");
        setDimension(800, 650);
        setDialogFrame(true);

        // "id_INNotification" is the key field that identifies each reminder row.
        INDataSource data = new INDataSource(INNotification.class, "id_INNotification");

        data.setSelectRecordCommand("callappcommand?command=getrecords::class=" + INNotification.class.getCanonicalName() + "::incfilter=class_TableRef<eq>'" + CustomersAndSuppliers.class.getCanonicalName() + "'<and>id_record_Ref<eq>'@dblPerson' ");

        data.setNewRecordCommand(CustomersAndSuppliers.class, "_getNewNotification", "id_CustomersAndSuppliers=@dblPerson");
        // The list is built with the detail card as a constructor argument, which ties row
        // selection to that card.
        INDBList lista = new INDBList("db_list_Event", data,getCard_detail());
        lista.AddDBListColumn("Oggetto", "object", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Data inizio", "start_Date", INDBListColumnType.DATE);
        lista.AddDBListColumn("Stato", "status", INDBListColumnType.TEXT);
        getCard_consultation().AddComponents(lista);

        //CardPanel
        CardPanelNotification card = new CardPanelNotification(getCard_detail(), lista);
        

    }
}
