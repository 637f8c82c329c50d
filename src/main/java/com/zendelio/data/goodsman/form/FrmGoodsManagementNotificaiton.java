/*
 * A dialog form of reminders (INNotification records) for the movement selected in
 * "dbl_mov_magazzino". Reminders are filtered by class_TableRef, equal to the GoodsManagement
 * class name, and by id_record_Ref. New ones come from GoodsManagement._getNewNotification. The
 * detail card is handed to CardPanelNotification along with the list.
 */
package com.zendelio.data.goodsman.form;

import com.zendelio.data.goodsman.GoodsManagement;
import com.incalendar.data.form.CardPanelNotification;
import com.inceptium.core.scheduler.INNotification;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmGoodsManagementNotificaiton extends INStandardDataForm {

    public FrmGoodsManagementNotificaiton() {
        initForm();

    }

    private void initForm() {
        setTitle("Promemoria");
        setDimension(800, 650);
        setDialogFrame(true);

        INDataSource data = new INDataSource(INNotification.class, "id_INNotification");
        // Only reminders whose id_record_Ref matches the selected movement are returned. The
        // trailing space in the string is kept as written.
        data.setSelectRecordCommand("callappcommand?command=getrecords::class=" + INNotification.class.getCanonicalName()
                + "::incfilter=class_TableRef<eq>'" + GoodsManagement.class.getCanonicalName()
                + "'<and>id_record_Ref<eq>'@dbl_mov_magazzino' ");
        data.setNewRecordCommand(GoodsManagement.class, "_getNewNotification", "id_GoodsManagement=@dbl_mov_magazzino");
       
        INDBList lista = new INDBList("db_list_Event", data, getCard_detail());
        lista.AddDBListColumn("Oggetto", "object", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Data inizio", "start_Date", INDBListColumnType.DATE);
        lista.AddDBListColumn("Stato", "status", INDBListColumnType.TEXT);
        getCard_consultation().AddComponents(lista);

        // The panel is created for its effect on the detail card; no reference to it is kept.
        new CardPanelNotification(getCard_detail(), lista);
        
    }

}
