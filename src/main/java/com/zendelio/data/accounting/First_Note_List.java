/*
 * Holds one line of a First_Note, linked through id_First_Note. The line has a descrizione, two
 * double amounts named get and give, and an account path code with its description.
 * _getClassDependentTable names First_Note as the parent. Every field except id_First_Note is
 * public as well as having accessors.
 */
package com.zendelio.data.accounting;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

import java.util.ArrayList;
import java.util.List;

public class First_Note_List extends INBaseRecord {

	/**
	 * Only id_First_Note is marked save="1". Every other field here, including the get and give
	 * amounts, is save="0", though all are json_Include="1".
	 */
	@INAnnClass(save="0",type=2,json_Include="1")
	public String id_First_Note_List = "";
	
	@INAnnClass(save="1",type=2,json_Include="1")
	private String id_First_Note = "";
	
	@INAnnClass(save="0",type=2,size = 2048,json_Include="1")
	public String descrizione = "";
	
	/**
	 * Both amounts start at 0 and are set independently; nothing in this class relates one to the
	 * other.
	 */
	@INAnnClass(save="0",type=9,json_Include="1")
	public double get = 0;
	
	@INAnnClass(save="0",type=9,json_Include="1")
	public double give = 0;
	
	@INAnnClass(save="0",type=2,size = 2048,json_Include="1")
	public String cod_Path_Accounts = "";	
	
	@INAnnClass(save="0",type=2,size = 2048,json_Include="1")
	public String cod_Path_Accounts_Description = "";

	public String getId_First_Note_List() {
		return id_First_Note_List;
	}

	public void setId_First_Note_List(String id_First_Note_List) {
		this.id_First_Note_List = id_First_Note_List;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public double getGet() {
		return get;
	}

	public void setGet(double get) {
		this.get = get;
	}

	public double getGive() {
		return give;
	}

	public void setGive(double give) {
		this.give = give;
	}

	public String getCod_Path_Accounts() {
		return cod_Path_Accounts;
	}

	public void setCod_Path_Accounts(String cod_Path_Accounts) {
		this.cod_Path_Accounts = cod_Path_Accounts;
	}

	public String getCod_Path_Accounts_Description() {
		return cod_Path_Accounts_Description;
	}

	public void setCod_Path_Accounts_Description(
			String cod_Path_Accounts_Description) {
		this.cod_Path_Accounts_Description = cod_Path_Accounts_Description;
	}

	public String getId_First_Note() {
		return id_First_Note;
	}

	public void setId_First_Note(String id_First_Note) {
		this.id_First_Note = id_First_Note;
	}	
	
	@Override
	public List<Class> _getClassDependentTable() {
		List<Class> lista	= new ArrayList<Class>();
		// Names First_Note, whose id this row keeps in id_First_Note.
		lista.add(First_Note.class);
		return lista;
	}
	
	
	
}
