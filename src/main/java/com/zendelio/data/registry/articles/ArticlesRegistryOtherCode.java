/*
 * Stores an extra code for an article variant: each row links a color record id and its full
 * codTot to a free code value and a code type. All five columns are saved and included in JSON,
 * and every column except the row id is indexed.
 */
package com.zendelio.data.registry.articles;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

import java.util.ArrayList;
import java.util.List;

public class ArticlesRegistryOtherCode  extends INBaseRecord {

    @INAnnClass(save = "1",type = 2 , json_Include = "1")    
    private String id_ArticlesRegistryOtherCode=""; 
    @INAnnClass(save = "1",type = 2 , json_Include = "1" , createIndex = true)    
    private String id_ArticlesColors=""; 
    @INAnnClass(save = "1",type = 2 ,  size = 254, json_Include = "1" , createIndex = true)    
    private String codTot=""; 
    @INAnnClass(save = "1",type = 2 , size = 254, json_Include = "1" , createIndex = true)
    private String codeType="";
    
    /**
     * Allows up to 1000 characters, far longer than codTot and codeType at 254.
     */
    @INAnnClass(save = "1",type = 2 , size = 1000, json_Include = "1" , createIndex = true)    
    private String code="";

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }
    
  
    public String getId_ArticlesRegistryOtherCode() {
        return id_ArticlesRegistryOtherCode;
    }

    public void setId_ArticlesRegistryOtherCode(String id_ArticlesRegistryOtherCode) {
        this.id_ArticlesRegistryOtherCode = id_ArticlesRegistryOtherCode;
    }

    public String getId_ArticlesColors() {
        return id_ArticlesColors;
    }

    public void setId_ArticlesColors(String id_ArticlesColors) {
        this.id_ArticlesColors = id_ArticlesColors;
    }



    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }



    public ArticlesRegistryOtherCode() {
    }


   

    public void afterRecordLoad() {
    }

    public void beforeRecordLoad() {
    }

    public String getCodTot() {
        return codTot;
    }

    public void setCodTot(String codTot) {
        this.codTot = codTot;
    }



    /**
     * Declares ArticlesColors as the single dependent table of this record.
     */
    @Override
    public List<Class> _getClassDependentTable() {
       List<Class> lista= new ArrayList<>();
       lista.add(ArticlesColors.class);
       return lista;
    }

    @Override
    public boolean _isPartOfCompanySpace() {
       return false;    
    }
    
}
