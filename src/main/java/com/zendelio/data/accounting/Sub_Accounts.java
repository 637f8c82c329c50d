/*
 * Holds one sub-account row whose id_Accounts points at an Accounts record. Its stored
 * full_Path_SubAccount is rebuilt in beforeRecordUpdate from that parent. _getFatherCode loads the
 * parent through the record factory on this record's connection and session. _getFullCode appends
 * this row's code to the parent's stored fullPathAccount, so a sub-account path extends the
 * master-and-account path that Accounts builds.
 */
package com.zendelio.data.accounting;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.db.model.INBaseRecord;

import java.util.ArrayList;
import java.util.List;

public class Sub_Accounts extends INBaseRecord {

	@INAnnClass(save="1",type=2,json_Include="1")
	private String id_Accounts 		    	= "" ;
	
	@INAnnClass(save="1",type=2,json_Include="1")
	private String id_Sub_Accounts 			= "" ;
	
	@INAnnClass(save="1",type=2,size=2048,json_Include="1")
	private String description 				= "" ;
	
	@INAnnClass(save="1",type=2,size=256,json_Include="1")
	private String cod_Sub_Account 			= "" ;

	@INAnnClass(save="1",type=2,size=2048,json_Include="1")
	private String sub_Accounts_Type 		= "" ;
		
	@INAnnClass(save="1",type=2,size=2048,json_Include="1")
	private String full_Path_SubAccount 			= "" ;
	
	public void setId_Accounts(String id_Accounts) {
		this.id_Accounts = id_Accounts;
	}
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCod_Sub_Account() {
		return cod_Sub_Account;
	}

	public void setCod_Sub_Account(String cod_Sub_Account) {
		this.cod_Sub_Account = cod_Sub_Account;
	}
	
	public String getId_Accounts() {
		return id_Accounts;
	}
	

	public String getId_Sub_Accounts() {
		return id_Sub_Accounts;
	}

	public void setId_Sub_Accounts(String id_Sub_Accounts) {
		this.id_Sub_Accounts = id_Sub_Accounts;
	}

	public String getSub_Accounts_Type() {
		return sub_Accounts_Type;
	}

	public void setSub_Accounts_Type(String sub_Accounts_Type) {
		this.sub_Accounts_Type = sub_Accounts_Type;
	}

	public String getFull_Path_SubAccount() {
		return full_Path_SubAccount;
	}

	public void setFull_Path_SubAccount(String full_Path_SubAccount) {
		this.full_Path_SubAccount = full_Path_SubAccount;
	}

	@Override
	public void beforeRecordUpdate()
	{
		// The path is recomputed from the parent as stored. When the parent is not found, the path
		// becomes an empty string.
		setFull_Path_SubAccount(_getFullCode());
	}

	// Builds the sub-account code prefixed by the parent account's full path
	public String _getFullCode()
	{
		String fullCode="";
		Accounts father=_getFatherCode();
		if (father!=null)
		{
			// Uses the parent's stored path, not a fresh computation. A parent path "A-10" with
			// code "3" gives "A-10-3", while an empty parent path gives "-3".
			fullCode=father.getFullPathAccount() + "-" +getCod_Sub_Account();
		}
		return fullCode;
	}

	public Accounts _getFatherCode()
	{
		// Needs this record's connection and session already set. The session is handed to the
		// loaded account so that its own lookups use the same session.
		Accounts acc =(Accounts)INFactoryRecords.getNewIstance(getWeb_Session()).getSingleRecordObject(getSql_connection(),Accounts.class,"id_Accounts",id_Accounts);
		if (acc!=null)
			acc.setWeb_Session(getWeb_Session());
		return acc;
	}
	
	@Override
	public List<Class> _getClassDependentTable() {

		List<Class> lista	= new ArrayList<Class>();
			// Names Accounts, whose id this row keeps in id_Accounts.
			lista.add(Accounts.class);
		return lista;
	}
}
