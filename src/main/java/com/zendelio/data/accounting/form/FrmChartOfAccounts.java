/*
 * Shows the whole chart of accounts in one form as three tabs laid out in a horizontal grid:
 * Master, Accounts and Sub_Accounts. Each tab holds a consultation panel with a list and a detail
 * group, and each list is given its tab's detail group. The lists are chained through their data
 * sources. The Accounts source ties id_Master to the list dbl_master, and the Sub_Accounts source
 * ties id_Accounts to the list dbl_accounts, so list names must stay in step with those strings.
 * Each source is set to write updates to the same class it reads.
 */
package com.zendelio.data.accounting.form;

import com.zendelio.data.accounting.Accounts;
import com.zendelio.data.accounting.Master;
import com.zendelio.data.accounting.Sub_Accounts;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.base.INComponentGroup;
import com.inceptium.gui.desktop.base.INComponentLayout;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.INForm;
import com.inceptium.gui.desktop.panel.INPanel;
import com.inceptium.gui.desktop.sstab.INSSTab;

public class FrmChartOfAccounts extends INForm {
	
	/**
	 * The six cards are final and created with the object, so they already exist when the
	 * constructor calls init and adds them to the tabs.
	 */
	private final INPanel  card_master_consultation             = new INPanel();
	private final INComponentGroup card_master_detail  = new INComponentGroup();
	
	private final INPanel  card_accounts_consultation           = new INPanel();
	private final INComponentGroup card_accounts_detail        = new INComponentGroup();
	
	private final INPanel  card_sub_accounts_consultation       = new INPanel();
	private final INComponentGroup card_sub_accounts_detail    = new INComponentGroup();
	
	
	public FrmChartOfAccounts() {
		init();	
	}
	
	/**
	 * Builds the tabs in the order Master, Accounts, Sub_Accounts. Each tab is added to the form
	 * before its list is filled, and each list goes into the consultation panel returned by the
	 * getters below.
	 */
	private void init(){		
		this.setTitle("Piano dei Conti");
		setDimension(1100, 650);
		this.setAliasName("piano dei conti");
		
		this.setComponentLayout(INComponentLayout.HORIZONTAL_GRID);
		
		//----- Mastro
		INSSTab master_inSSTab = new INSSTab();
		master_inSSTab.setText("Mastro");
		master_inSSTab.setAliasName("master");		

		card_master_consultation.setTitle("Consultazione");
		card_master_consultation.setComponentDirection(INComponentDirection.CENTER);
		card_master_detail.setTitle("Scheda");
		master_inSSTab.AddComponents(card_master_consultation);		
		master_inSSTab.AddComponents(card_master_detail);		
				
		AddComponents(master_inSSTab);
			INDataSource dataSoruceMaster= new INDataSource(Master.class); 
			dataSoruceMaster.setDataSourceClassNameForUpdate(Master.class);
			
			// The Master source has no parent link, so this list is the top of the chain; its name
			// dbl_master is the link string used by the Accounts source.
			INDBList listMaster = new INDBList("dbl_master", dataSoruceMaster, getCard_master_scheda());
			listMaster.AddDBListColumn("Cod_Mastro", "cod_Master", INDBListColumnType.TEXT);
			listMaster.AddDBListColumn("Descrizione", "description", INDBListColumnType.TEXT);
			listMaster.AddDBListColumn("Tipo", "master_type", INDBListColumnType.TEXT);
			
			getCard_master_consultazione().AddComponents(listMaster);
				
						
			
		//----- Conto
		INSSTab accounts_inSSTab = new INSSTab();
		accounts_inSSTab.setText("Conto");
		accounts_inSSTab.setAliasName("conto");
		accounts_inSSTab.setComponentDirection(INComponentDirection.CENTER);
	
		card_accounts_consultation.setTitle("Consultazione");
		card_accounts_consultation.setComponentDirection(INComponentDirection.CENTER);

		card_accounts_detail.setTitle("Scheda");
		accounts_inSSTab.AddComponents(card_accounts_consultation);
		accounts_inSSTab.AddComponents(card_accounts_detail);		
		

		AddComponents(accounts_inSSTab);
			// Rows are keyed by id_Accounts and tied through id_Master to dbl_master. That is this
			// form's own list, not the dbl_Master built by FrmMaster.
			INDataSource dataSoruceAccounts= new INDataSource(Accounts.class, "id_Accounts", "id_Master", "dbl_master"); 
			dataSoruceAccounts.setDataSourceClassNameForUpdate(Accounts.class);
			
			
				INDBList listAccounts = new INDBList("dbl_accounts",dataSoruceAccounts, getCard_accounts_detail());
				listAccounts.AddDBListColumn("Cod_Conto", "cod_Accounts", INDBListColumnType.TEXT);
				listAccounts.AddDBListColumn("Descrizione", "description", INDBListColumnType.TEXT);
				listAccounts.AddDBListColumn("Stampa", "show_in_printer", INDBListColumnType.TEXT);
								
			getCard_accounts_consultation().AddComponents(listAccounts);
		
		
		
		//----- sotto conto
		INSSTab sub_accounts_inSSTab = new INSSTab();
		sub_accounts_inSSTab.setText("Sotto Conto");
		sub_accounts_inSSTab.setAliasName("sotto conto");
		sub_accounts_inSSTab.setComponentDirection(INComponentDirection.RIGHT);
		
		card_sub_accounts_consultation.setTitle("Consultazione");
		card_sub_accounts_consultation.setComponentDirection(INComponentDirection.CENTER);

		card_sub_accounts_detail.setTitle("Scheda");
		sub_accounts_inSSTab.AddComponents(card_sub_accounts_consultation);
		sub_accounts_inSSTab.AddComponents(card_sub_accounts_detail);
		

		AddComponents(sub_accounts_inSSTab);
				// Same pattern one level down: keyed by id_Sub_Accounts and tied through
				// id_Accounts to the dbl_accounts list above.
				INDataSource dataSoruceSubAccounts= new INDataSource(Sub_Accounts.class, "id_Sub_Accounts", "id_Accounts", "dbl_accounts");	
				dataSoruceSubAccounts.setDataSourceClassNameForUpdate(Sub_Accounts.class);
			
				INDBList listSubAccounts = new INDBList("dbl_sub_accounts", dataSoruceSubAccounts, getCard_sub_accounts_detail());
				listSubAccounts.AddDBListColumn("Cod_Sotto Conto", "cod_Sub_Account", INDBListColumnType.TEXT);
				listSubAccounts.AddDBListColumn("Descrizione", "description", INDBListColumnType.TEXT);
				listSubAccounts.AddDBListColumn("Tipo Sotto Conto", "sub_Accounts_Type", INDBListColumnType.TEXT);
			
			getCard_sub_accounts_consultation().AddComponents(listSubAccounts);
		


		
		}
	
	
	
		


/**
 * Returns the master consultation panel; init adds listMaster to it through this getter.
 */
public INPanel getCard_master_consultazione() {
	return card_master_consultation;
}

/**
 * Returns the master detail group, which init passes to listMaster.
 */
public INComponentGroup getCard_master_scheda() {
	return card_master_detail;
}

public INPanel getCard_accounts_consultation() {
	return card_accounts_consultation;
}

public INComponentGroup getCard_accounts_detail() {
	return card_accounts_detail;
}

public INPanel getCard_sub_accounts_consultation() {
	return card_sub_accounts_consultation;
}

public INComponentGroup getCard_sub_accounts_detail() {
	return card_sub_accounts_detail;
}

}
