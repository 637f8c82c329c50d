/*
 * Returns every DocumentManagementList column together with the article description, size and
 * colour from QArticlesRegistrySizeColor.
 */
package com.zendelio.data.docmanag;

import com.inceptium.core.classtodb.mysql.INQueryView;

public class QDocumentManagementList extends INQueryView{


    @Override
    public  String getPersonalSQLQuery(){
    
    
        // The deleted-row test is part of the left join, not a WHERE clause, so lines whose
        // article is missing or deleted are still listed, with null article columns.
        String sql="select dml.* ,\n" +
        "qrsc.ArticleDescription ,\n" +
        "qrsc.articleSizeDes ,\n" +
        "qrsc.articleColorDes\n" +
        "from DocumentManagementList dml \n" +
        "left join QArticlesRegistrySizeColor qrsc on\n" +
        "dml.codtot = qrsc.codTot and qrsc.record_deleted =false "
        ;
        
        
                
       return sql;
    }
        
        
         @Override
        public  int getOrder() {
          return 1;
        }
        
        @Override
        public boolean _isRecordUserDependent() {
            return false;
        }
}
