/*
 * Holds one note row with a description, a reg_number and a double totale_movimento, each
 * annotated for storage and JSON output. It only carries values and computes nothing itself.
 */
package com.zendelio.data.accounting;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

import java.util.List;

public class First_Note extends INBaseRecord {

	@INAnnClass(save="1",type=2,json_Include="1")
	private String id_First_Note = "";
	
	@INAnnClass(save="1",type=6,size = 2048,json_Include="1")
	private String description = "";
	
	@INAnnClass(save="1",type=2,size = 256,json_Include="1")
	private String reg_number = "";
	
	@INAnnClass(save="1",type=9,json_Include="1")
	private double totale_movimento = 0;

	public String getId_First_Note() {
		return id_First_Note;
	}

	public void setId_First_Note(String id_First_Note) {
		this.id_First_Note = id_First_Note;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getReg_number() {
		return reg_number;
	}

	public void setReg_number(String reg_number) {
		this.reg_number = reg_number;
	}

	public double getTotale_movimento() {
		return totale_movimento;
	}

	public void setTotale_movimento(double totale_movimento) {
		this.totale_movimento = totale_movimento;
	}

	@Override
	public List<Class> _getClassDependentTable() {
		// Returns null rather than an empty list, so this record names no class it depends on.
		return null;
	}
	
	
}
