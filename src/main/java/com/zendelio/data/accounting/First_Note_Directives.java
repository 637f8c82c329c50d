/*
 * Holds one directive row: an id, a code, a description, a moviment_Type and a full_Path_Code,
 * each annotated for storage and JSON output. Unlike Accounts and Sub_Accounts, this class does
 * not derive its path. full_Path_Code keeps whatever value is set through its setter.
 */
package com.zendelio.data.accounting;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

import java.util.List;

public class First_Note_Directives extends INBaseRecord {

	@INAnnClass(save="1",type=2,json_Include="1")
	private String id_First_Note_Directives = "";
	
	@INAnnClass(save="1",type=2,size = 256,json_Include="1")
	private String cod_First_Note_Directives = "";
	
	@INAnnClass(save="1",type=2,size = 256,json_Include="1")
	private String description = "";
	
	/**
	 * moviment_Type and full_Path_Code use type 6 with size 2048, while the code and description
	 * use type 2 with size 256.
	 */
	@INAnnClass(save="1",type=6,size = 2048,json_Include="1")
	private String moviment_Type = "";
	
	@INAnnClass(save="1",type=6,size = 2048,json_Include="1")
	private String full_Path_Code = "";

	public String getId_First_Note_Directives() {
		return id_First_Note_Directives;
	}

	public void setId_First_Note_Directives(String id_First_Note_Directives) {
		this.id_First_Note_Directives = id_First_Note_Directives;
	}

	public String getCod_First_Note_Directives() {
		return cod_First_Note_Directives;
	}

	public void setCod_First_Note_Directives(String cod_First_Note_Directives) {
		this.cod_First_Note_Directives = cod_First_Note_Directives;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMoviment_Type() {
		return moviment_Type;
	}

	public void setMoviment_Type(String moviment_Type) {
		this.moviment_Type = moviment_Type;
	}

	public String getFull_Path_Code() {
		return full_Path_Code;
	}

	public void setFull_Path_Code(String full_Path_Code) {
		this.full_Path_Code = full_Path_Code;
	}

	@Override
	public List<Class> _getClassDependentTable() {
		// Returns null rather than an empty list, so no dependent class is named.
		return null;
	}
	
}
