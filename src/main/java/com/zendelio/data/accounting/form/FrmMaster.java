/*
 * Builds a form for top-level Master records, with a list in the consultation card and an edit
 * card in the detail card. Both use one source keyed by id_Master with no parent link. The list is
 * named dbl_Master, the name FrmAccounts uses to tie accounts to a master, and the detail card's
 * button opens FrmAccounts. The type box offers a fixed set of five choices.
 */
package com.zendelio.data.accounting.form;

import com.zendelio.data.accounting.Master;
import com.inceptium.gui.action.event.INActionEvt_ShowComponent;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmMaster extends INStandardDataForm {
	INDataEntryBox description ;
	
	public FrmMaster() {
		init();	
	}
	
	public INDataEntryBox getDescription() {
		return description;
	}
	
	/**
	 * FrmAccounts calls this to build its title; each call runs the full init.
	 */
	public static FrmMaster getNewInstance() {
		return new FrmMaster();
	}
		
	private void init(){
		setTitle("Mastro");
		setDimension(1000, 700);
		INDataSource datasource = new INDataSource(Master.class, "id_Master");
		INDBList list  = new INDBList("dbl_Master", datasource, getCard_detail());
		list.AddDBListColumn("Code", "cod_Master", INDBListColumnType.TEXT);
		list.AddDBListColumn("Descrizione", "description", INDBListColumnType.TEXT);
		list.AddDBListColumn("Tipo", "master_type", INDBListColumnType.TEXT);
		getCard_consultation().AddComponents(list);
		
		getCard_detail().AddNewDataEntryBox("Code", "cod_Master", 0 ,0);
		getCard_detail().setDataSource(datasource);
		description = getCard_detail().AddNewDataEntryBox("Description", "description", 0 ,0);
		// Edits master_type, the same field shown in the list's Tipo column.
		INDataEntryBox type =  getCard_detail().AddNewDataEntryBox("Tipo", "master_type", 0 ,0);
		type.getComboBoxList().add("ATTIVO");
		type.getComboBoxList().add("PASSIVO");
		type.getComboBoxList().add("COSTI");
		type.getComboBoxList().add("RICAVI");
		type.getComboBoxList().add("ALTRO");
		
		
		final INButton bt_Accounts = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_Accounts",  0, 1);
		bt_Accounts.setText("Conto");
		bt_Accounts.setBackgroundColor("#85c997");
		bt_Accounts.setActionEvent(new INActionEvt_ShowComponent(FrmAccounts.class));
		
		
		// Saves through INActionEvt_UpdateDB for Master. The panel at grid position (0, 2), which
		// holds this button, is then set to RIGHT.
		final INButton bt_salva = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva",  0, 2);
		bt_salva.setText("Salva");		
		bt_salva.setActionEvent( new INActionEvt_UpdateDB(Master.class));
		
		this.getCard_detail()._getPanelFromPosition(0, 2).setComponentDirection(INComponentDirection.RIGHT);
		
		
		 
	}
}
