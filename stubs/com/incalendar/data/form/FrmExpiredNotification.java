// Stand-in for the framework that no registry serves: written from the program's calls.
package com.incalendar.data.form;

import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.scheduler.INNotification;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;

public class FrmExpiredNotification extends com.inceptium.gui.desktop.form.INForm {
    @Override
    public void initComponent(INHttpRequestParams param, INWebSession session) {
        setTitle("Notifiche scadute");
        setDimension(800, 600);
        INDataSource data = new INDataSource(INNotification.class, "id_INNotification");
        data.setSqlWhere("start_Date <= " + System.currentTimeMillis() + " and status <> 'DONE'");
        INDBList list = new INDBList("dbl_expired_notification", data);
        list.setAddRecord(false);
        list.setDeleteRecord(false);
        list.setInLineEdit(false);
        list.AddDBListColumn("Oggetto", "object", INDBListColumnType.TEXT);
        list.AddDBListColumn("Data inizio", "start_Date", INDBListColumnType.DATE);
        list.AddDBListColumn("Stato", "status", INDBListColumnType.TEXT);
        list.AddDBListColumn("Riferimento", "record_ref_detail", INDBListColumnType.TEXT);
        AddComponents(list);
    }
}
