/*
 * Dialog listing INNotification reminders attached to the document selected in dbl_up_document.
 * The rows are filtered on class_TableRef and id_record_Ref, and new reminders come from
 * DocumentManagement's _getNewNotification. CardPanelNotification is built from the detail card
 * and the list.
 */
package com.zendelio.data.docmanag.form;

import com.zendelio.data.docmanag.DocumentManagement;
import com.incalendar.data.form.CardPanelNotification;
import com.inceptium.core.scheduler.INNotification;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmDocumentManagementNotificaiton extends INStandardDataForm {

    public FrmDocumentManagementNotificaiton() {
        initForm();
    }

    private void initForm() {
        this.setTitle("Promemoria");
        this.setDimension(800, 650);
        this.setDialogFrame(true);
        INDataSource data = new INDataSource(INNotification.class, "id_INNotification");

        // The filter matches DocumentManagement's canonical name and the value of dbl_up_document,
        // so each document shows only its own reminders.
        data.setSelectRecordCommand("callappcommand?command=getrecords::class=" + INNotification.class.getCanonicalName() + "::incfilter=class_TableRef<eq>'" + DocumentManagement.class.getCanonicalName() + "'<and>id_record_Ref<eq>'@dbl_up_document' ");
        data.setNewRecordCommand(DocumentManagement.class, "_getNewNotification", "id_DocumentManagement=@dbl_up_document");

        INDBList lista = new INDBList("db_list_Event", data, this.getCard_detail());
        lista.AddDBListColumn("Oggetto", "object", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Data inizio", "start_Date", INDBListColumnType.DATE);
        lista.AddDBListColumn("Stato", "status", INDBListColumnType.TEXT);

        this.getCard_consultation().AddComponents(lista);

        // The panel is constructed from the detail card and list but is not kept in a field, and
        // no datasource is set on the detail card here.
        new CardPanelNotification(this.getCard_detail(), lista);

    }

}
