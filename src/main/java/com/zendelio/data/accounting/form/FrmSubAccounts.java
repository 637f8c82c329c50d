/*
 * Builds a dialog-frame form for Sub_Accounts records under an Accounts record. A list and an edit
 * card share one source keyed by id_Sub_Accounts and tied through id_Accounts to the list
 * dbl_Accounts that FrmAccounts builds. New rows come from Accounts' _getNewSubAccount command,
 * with id_Accounts taken from @dbl_Accounts. It is the last level: the detail card has a save
 * button but no button to a further form.
 */
package com.zendelio.data.accounting.form;

import com.zendelio.data.accounting.Accounts;
import com.zendelio.data.accounting.Sub_Accounts;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmSubAccounts extends INStandardDataForm {	
	public FrmSubAccounts() {
		init();	
	}
				
	private void init(){	
		// getNewIstance builds a whole FrmAccounts, and its own title in turn builds a whole
		// FrmMaster, so opening this form constructs both before reading the description alias.
		setTitle("Sotto Conto -> @" + FrmAccounts.getNewIstance().getDescription().getAliasName());	
		setDimension(1000, 700);
		setDialogFrame(true);
		INDataSource dataSource = new INDataSource(Sub_Accounts.class, "id_Sub_Accounts", "id_Accounts", "dbl_Accounts");
		dataSource.setNewRecordCommand(Accounts.class, "_getNewSubAccount", "id_Accounts=@dbl_Accounts");
		INDBList list  = new INDBList("dbl_Sub_Accounts", dataSource, getCard_detail());
		list.AddDBListColumn("Code", "full_Path_SubAccount", INDBListColumnType.TEXT);
		list.AddDBListColumn("Descrizione", "description", INDBListColumnType.TEXT);		
		list.AddDBListColumn("Tipo Costi", "sub_Accounts_Type", INDBListColumnType.TEXT);
		
		getCard_consultation().AddComponents(list);
		
		getCard_detail().setDataSource(dataSource);
		getCard_detail().AddNewDataEntryBox("Code", "cod_Sub_Account", 0 ,0);
		// Full code is read-only and is the same full_Path_SubAccount field the list shows as
		// Code.
		INDataEntryBox full_code = getCard_detail().AddNewDataEntryBox("Full Code", "full_Path_SubAccount", 0 ,0);
		full_code.setEditableBox(false);		
		getCard_detail().AddNewDataEntryBox("Descrizione", "description", 0 ,1);
		// tipo sotto conto (costi fissi, variabili o nessuno)
		INDataEntryBox type_Sub_Accounts = getCard_detail().AddNewDataEntryBox("Tipo Costi", "sub_Accounts_Type", 0 ,1);
		type_Sub_Accounts.getComboBoxList().add("Costi Fissi");
		type_Sub_Accounts.getComboBoxList().add("Costi Variabili");
		type_Sub_Accounts.getComboBoxList().add("Nessuno");
		
		final INButton bt_salva = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva",  0, 2);
		bt_salva.setText("Salva");		
		bt_salva.setActionEvent( new INActionEvt_UpdateDB(Sub_Accounts.class));
		getCard_detail()._getPanelFromPosition(0, 2).setComponentDirection(INComponentDirection.RIGHT);
		
		
		 
	}	
}
