/*
 * Builds a dialog-frame form for Accounts records that sit under a Master record: a list in the
 * consultation card and an edit card in the detail card share one data source. The source keys
 * rows by id_Accounts and ties them through id_Master to the list named dbl_Master, which
 * FrmMaster builds. New rows come from Master's _getNewAccounts command. From the detail card the
 * user can open FrmSubAccounts or save changes back to Accounts.
 */
package com.zendelio.data.accounting.form;

import com.zendelio.data.accounting.Accounts;
import com.zendelio.data.accounting.Master;
import com.inceptium.gui.action.event.INActionEvt_ShowComponent;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INCheckBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmAccounts extends INStandardDataForm {	
	/**
	 * Assigned in init and returned by getDescription; FrmSubAccounts reads its alias name to
	 * build its own title.
	 */
	INDataEntryBox description ;
	public FrmAccounts() {
		init();	
	}
			
	public INDataEntryBox getDescription() {
		return description;
	}

	public static FrmAccounts getNewIstance() {
		return new FrmAccounts();
	}
	
	private void init(){		
		// Constructs a complete new FrmMaster, running its whole init, just to read the alias name
		// of its description box.
		setTitle("Conto di - > @" + FrmMaster.getNewInstance().getDescription().getAliasName());	
		setDimension(1000, 700);
		setDialogFrame(true);
		INDataSource datasource = new INDataSource(Accounts.class, "id_Accounts", "id_Master", "dbl_Master");
		datasource.setNewRecordCommand(Master.class, "_getNewAccounts", "id_Master=@dbl_Master");
		// FrmSubAccounts uses the name dbl_Accounts as its parent link and in @dbl_Accounts, so
		// renaming it here breaks that form.
		INDBList list  = new INDBList("dbl_Accounts", datasource, getCard_detail());
		list.AddDBListColumn("Code", "fullPathAccount", INDBListColumnType.TEXT);
		list.AddDBListColumn("Descrizione", "description", INDBListColumnType.TEXT);
		list.AddDBListColumn("Stampa", "print", INDBListColumnType.BOOLEAN);
		
			
		getCard_consultation().AddComponents(list);
		
		getCard_detail().setDataSource(datasource);
		getCard_detail().AddNewDataEntryBox("Code", "cod_Accounts", 0 ,0);
		INDataEntryBox full_code = getCard_detail().AddNewDataEntryBox("Full Code", "fullPathAccount", 0 ,0);
		// Full code is shown but cannot be edited; it is the same fullPathAccount field the list
		// shows under Code.
		full_code.setEditableBox(false);
		description = getCard_detail().AddNewDataEntryBox("Descrizione", "description", 0 ,1);
		INCheckBox print = getCard_detail().AddNewDataBox(INCheckBox.class, "Stampa", "print", 0 , 1);
		
		
		
		final INButton bt_SubAccounts = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_Accounts",  0, 2);
		bt_SubAccounts.setText("Sotto Conto");
		bt_SubAccounts.setBackgroundColor("#85c997");
		bt_SubAccounts.setActionEvent(new INActionEvt_ShowComponent(FrmSubAccounts.class));
		
		final INButton bt_salva = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva",  0, 3);
		bt_salva.setText("Salva");		
		bt_salva.setActionEvent( new INActionEvt_UpdateDB(Accounts.class));
		
		this.getCard_detail()._getPanelFromPosition(0, 3).setComponentDirection(INComponentDirection.RIGHT);
		
		
		 
	}	
}
