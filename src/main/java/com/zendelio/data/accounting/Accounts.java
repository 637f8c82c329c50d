/*
 * Holds one account row whose id_Master points at a Master record and whose stored fullPathAccount
 * is rebuilt from that master each time beforeRecordUpdate runs. _getFatherCode loads the master
 * through the record factory, using this record's connection and session. _getFullCode then joins
 * the master's code and this account's code with a hyphen. The web-exposed _getNewSubAccount
 * inserts a blank Sub_Accounts row under a requested account id and answers with that row as JSON,
 * or with the insert status name.
 */
package com.zendelio.data.accounting;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.classtodb.SQL_EXECUTE_STATUS;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.INBaseRecord;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Accounts extends INBaseRecord {

	@INAnnClass(save="1",type=2,json_Include="1")
	private String id_Accounts 		    	= "" ;
	
	@INAnnClass(save="1",type=2,json_Include="1")
	private String id_Master		    	= "" ;
	
	@INAnnClass(save="1",type=2,size=256,json_Include="1")
	private String cod_Accounts		    	= "" ;
	
	@INAnnClass(save="1",type=2,size=2048,json_Include="1")
	private String description		    	= "" ;
	
	@INAnnClass(save="1",type=2,size=2048,json_Include="1")
	private String show_in_printer 			= "" ;
	
	@INAnnClass(save="1",type=2,size=2048,json_Include="1")
	private String fullPathAccount		    	= "" ;
	
	@INAnnClass(save="1",type=5,json_Include="1")
	private boolean   print				=false ;
	


	public boolean isPrint() {
		return print;
	}

	public void setPrint(boolean print) {
		this.print = print;
	}

	public String getId_Accounts() {
		return id_Accounts;
	}

	public void setId_Accounts(String id_Accounts) {
		this.id_Accounts = id_Accounts;
	}

	public String getShow_in_printer() {
		return show_in_printer;
	}

	public void setShow_in_printer(String show_in_printer) {
		this.show_in_printer = show_in_printer;
	}

	public String getId_Master() {
		return id_Master;
	}

	public void setId_Master(String id_Master) {
		this.id_Master = id_Master;
	}

	public String getCod_Accounts() {
		return cod_Accounts;
	}

	public void setCod_Accounts(String cod_Accounts) {
		this.cod_Accounts = cod_Accounts;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFullPathAccount() {
		return fullPathAccount;
	}

	public void setFullPathAccount(String fullPathAccount) {
		this.fullPathAccount = fullPathAccount;
	}
	
	@Override
	public void beforeRecordUpdate()
	{
		// The stored path follows the current master code and cod_Accounts. When the master lookup
		// finds nothing, the path is overwritten with an empty string.
		setFullPathAccount(_getFullCode());
	}

	// Builds the account code prefixed by the parent master code
	public String _getFullCode()
	{
		String fullCode="";
		Master father=_getFatherCode();
		if (father!=null)
		{
			// With master code "A" and account code "10", the result is "A-10". An empty account
			// code gives "A-".
			fullCode=father.getCod_Master() + "-" +getCod_Accounts();
		}
		return fullCode;
	}
	
	public Master _getFatherCode()
	{
		// Reads this record's connection and session, so both must be set before the call. The
		// session is passed on to the loaded master so that it works under the same session.
		Master mast =(Master)INFactoryRecords.getNewIstance(getWeb_Session()).getSingleRecordObject(getSql_connection(),Master.class,"id_Master",id_Master);
		if (mast!=null)
			mast.setWeb_Session(getWeb_Session());
		
		return mast;
	}
	@Override
	public List<Class> _getClassDependentTable() {
		List<Class> lista	= new ArrayList<Class>();
			// Names Master, the class whose id this record keeps in id_Master.
			lista.add(Master.class);
		return lista;
	}

	@INAnnClass(exposeOnWeb = true)
	public String _getNewSubAccount(INHttpRequestParams param,INWebSession session) throws UnsupportedEncodingException
	{
	    String str_id_account       = param.getNoNullParamValue("id_Accounts");
	    Sub_Accounts sub_acc = new Sub_Accounts();
	    sub_acc.setId_Accounts(str_id_account);
	    sub_acc.setSql_connection(session.getCnn_sql());
	    sub_acc.setWeb_Session(session);	    
	    // Only id_Accounts is filled before the insert; every other column keeps its empty
	    // default.
	    SQL_EXECUTE_STATUS status = sub_acc.addToDB();
	    if (status == SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS)
	    {
	    	// The generated key is read back from the same connection so the JSON carries it. On
	    	// any other status, the status name is returned in place of JSON.
	    	sub_acc.setId_Sub_Accounts(sub_acc._getLastInsertIDInConnection());
	    	return sub_acc.toJsonString();
	    }
	    return status.toString();
	     
	}

}
