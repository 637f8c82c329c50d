/*
 * Holds one line belonging to a First_Note_Directives record, linked through
 * id_First_Note_Directives. The line carries a description, an expression, a full_Path_Code and a
 * moviment_Type. _getClassDependentTable names the directive class as the parent. Three of the
 * fields are public as well as having accessors, so callers may write them either way.
 */
package com.zendelio.data.accounting;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

import java.util.ArrayList;
import java.util.List;

public class First_Note_Directives_List extends INBaseRecord {

	/**
	 * The list id, description and expression are marked save="0". id_First_Note_Directives,
	 * full_Path_Code and moviment_Type are save="1". All six are json_Include="1".
	 */
	@INAnnClass(save="0",type=2,json_Include="1")
	public String id_First_Note_Directives_List = "";

	@INAnnClass(save="1",type=2,json_Include="1")
	private String id_First_Note_Directives = "";
	
	@INAnnClass(save="0",type=2,size=2048,json_Include="1")
	public String description = "";
	
	@INAnnClass(save="0",type=2,size=2048,json_Include="1")
	public String expression = "";
	
	@INAnnClass(save="1",type=2,size=2048,json_Include="1")
	private String full_Path_Code = "";
	
	@INAnnClass(save="1",type=2,size=2048,json_Include="1")
	private String moviment_Type = "";

	public String getId_First_Note_Directives() {
		return id_First_Note_Directives;
	}

	public void setId_First_Note_Directives(String id_First_Note_Directives) {
		this.id_First_Note_Directives = id_First_Note_Directives;
	}

	public String getId_First_Note_Directives_List() {
		return id_First_Note_Directives_List;
	}

	public void setId_First_Note_Directives_List(
			String id_First_Note_Directives_List) {
		this.id_First_Note_Directives_List = id_First_Note_Directives_List;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getFull_Path_Code() {
		return full_Path_Code;
	}

	public void setFull_Path_Code(String full_Path_Code) {
		this.full_Path_Code = full_Path_Code;
	}

	public String getMoviment_Type() {
		return moviment_Type;
	}

	public void setMoviment_Type(String moviment_Type) {
		this.moviment_Type = moviment_Type;
	}

	@Override
	public List<Class> _getClassDependentTable() {
		List<Class> lista	= new ArrayList<Class>();
		// Names First_Note_Directives, whose id this row keeps in id_First_Note_Directives.
		lista.add(First_Note_Directives.class);
		return lista;
	}
}
