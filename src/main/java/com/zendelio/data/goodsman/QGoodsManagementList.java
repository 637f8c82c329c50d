/*
 * Defines a query view over GoodsManagementList that adds the article, size and colour
 * descriptions from QArticlesRegistrySizeColor, joined on codTot with deleted articles skipped.
 * Because the join is a left join, a line without a live match stays in the result with null
 * descriptions.
 */
package com.zendelio.data.goodsman;

import com.inceptium.core.classtodb.mysql.INQueryView;

public class QGoodsManagementList extends INQueryView {
    @Override   
    public String getPersonalSQLQuery() {   
        String sql="select gml.* ,\n"
                + "qrsc.ArticleDescription ,\n"
                + "qrsc.articleSizeDes ,\n"
                + "qrsc.articleColorDes \n"
                + "from GoodsManagementList gml \n"
                + "left join QArticlesRegistrySizeColor qrsc on\n"
                + "gml.codtot = qrsc.codTot and qrsc.record_deleted =false ";
    
        return sql;
    }
    
    public int getOrder() {
        return 1;
    }
    @Override
    public boolean _isRecordUserDependent() { 
        return false;
    }
}
