/*
 * Holds one master row: an id, a code, a description and a master_type. Accounts rows point at it
 * through id_Master and read cod_Master when building their paths. The web-exposed _getNewAccounts
 * inserts a blank Accounts row under a requested master id and answers with it as JSON, or with
 * the insert status name.
 */
package com.zendelio.data.accounting;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.SQL_EXECUTE_STATUS;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.INBaseRecord;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class Master extends INBaseRecord {
	
	@INAnnClass(save="1",type=2,json_Include="1")
	private String id_Master 		= "" ;
	
	@INAnnClass(save="1",type=2,size=2048,json_Include="1")
	private String cod_Master 		= "" ;
	
	@INAnnClass(save="1",type=2,size=2048,json_Include="1")
	private String description 	= "" ;
	
	@INAnnClass(save="1",type=2,size=2048,json_Include="1")
	private String master_type 		= "" ;	
	
	public String getId_Master() {
		return id_Master;
	}

	public void setId_Master(String id_Master) {
		this.id_Master = id_Master;
	}
	
	public String getCod_Master() {
		return cod_Master;
	}

	public void setCod_Master(String cod_Master) {
		this.cod_Master = cod_Master;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String descriptor) {
		this.description = descriptor;
	}
	
	public String getMaster_type() {
		return master_type;
	}
	
	public void setMaster_type(String master_type) {
		this.master_type = master_type;
	}

	@Override
	public List<Class> _getClassDependentTable() {
		// Returns null rather than an empty list, so no dependent class is named.
		return null;
	}
	
	/**
	 * Web-exposed. Creates an empty account under the id_Master request parameter and
	 * returns it as JSON, or returns the failure status name.
	 */
	@INAnnClass(exposeOnWeb = true)
	public String _getNewAccounts(INHttpRequestParams param,INWebSession session) throws UnsupportedEncodingException
	{
	    String str_id_master = param.getNoNullParamValue("id_Master");
	    
	    // Only id_Master is filled before the insert. The account's connection and session come
	    // from the caller's session and are set before addToDB, because the account's own lookups
	    // read them.
	    Accounts acc = new Accounts();
	    acc.setId_Master(str_id_master);
	    acc.setSql_connection(session.getCnn_sql());
	    acc.setWeb_Session(session);	    
	    SQL_EXECUTE_STATUS status = acc.addToDB();
	    if (status == SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS)
	    {
	    	// The generated key is read back from the same connection so the returned JSON carries
	    	// it. Any status other than SQL_UPDATE_SUCCESS is returned as its name.
	    	acc.setId_Accounts(acc._getLastInsertIDInConnection());
	    	return acc.toJsonString();
	    }
	    return status.toString();
	     
	}	

}
