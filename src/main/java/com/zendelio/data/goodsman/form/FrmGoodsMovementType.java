/*
 * Builds a desktop data form for maintaining goods movement type records. One data source keyed on
 * id_GoodsMovementType is shared by a list on the consultation card and by the detail card, whose
 * entry boxes edit the code, operation type and description. A save button on the detail card runs
 * a database update action for the GoodsMovementType class.
 */
package com.zendelio.data.goodsman.form;

import com.zendelio.data.goodsman.GoodsMovementType;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmGoodsMovementType extends INStandardDataForm {
    public FrmGoodsMovementType( ) {
        this.init();
        
        
    }
    private void init()
    {
      this.setTitle("Definisci tipo di Movimento");
      this.setDimension(800, 750);
      
      this.getCard_consultation().setTitle("Consultazione");
      this.getCard_detail().setTitle("Scheda");
      this.getCard_functions().setTitle("Funzioni");
      
      
      // A single data source instance is handed to both the list and the detail card, so both
      // views work on the same GoodsMovementType records.
      INDataSource datasource=new INDataSource(GoodsMovementType.class,"id_GoodsMovementType");
      INDBList lista=new INDBList("dbl_mov_type",datasource,this.getCard_detail());
      lista.AddDBListColumn("Codice","codMovement",INDBListColumnType.TEXT);
      lista.AddDBListColumn("Tipo Operazione","operationType",INDBListColumnType.TEXT);
      lista.AddDBListColumn("Descrizione","movementDescription",INDBListColumnType.TEXT);
      
      this.getCard_consultation().AddComponents(lista);
      this.getCard_detail().setDataSource(datasource);
      
      // The code is shown in the detail card but cannot be typed into here.
      INDataEntryBox codMov=this.getCard_detail().AddNewDataEntryBox("Codice", "codMovement", 0,0);
      codMov.setEditableBox(false);
      
      INDataEntryBox operationType=this.getCard_detail().AddNewDataEntryBox("Tipo di operazione","operationType",0, 0);
      // The operation type box offers exactly these four values, in this order.
      operationType.getComboBoxList().add("LOADING");
      operationType.getComboBoxList().add("UNLOADING");
      operationType.getComboBoxList().add("INVENTORY");
      operationType.getComboBoxList().add("PRODUCTION_LOAD");
      this.getCard_detail().AddNewDataEntryBox("Descrizione","movementDescription",0, 1);
      
      INButton bt_salva=this.getCard_detail().AddNewComponentInGrid(INButton.class,"bt_salva",0,2);
      bt_salva.setComponentDirection(INComponentDirection.CENTER);
      // Saving goes through the generic update action for the GoodsMovementType class rather than
      // through code in this form.
      bt_salva.setActionEvent(new INActionEvt_UpdateDB(GoodsMovementType.class));
      bt_salva.setText("Salva");
    }
}
