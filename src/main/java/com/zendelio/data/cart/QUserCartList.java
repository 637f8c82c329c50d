/*
 * Defines a read-only SQL view of cart lines with their article, size and colour descriptions,
 * marked as not user dependent.
 */
package com.zendelio.data.cart;

import com.inceptium.core.classtodb.mysql.INQueryView;

public class QUserCartList extends INQueryView {

    @Override
    public String getPersonalSQLQuery() {
        // The left join keeps every cart line even when no undeleted registry row matches its
        // codTot, leaving the three description columns null for that line.
        String sql = "select ucl.* ,\n"
                + "qrsc.ArticleDescription ,\n"
                + "qrsc.articleSizeDes ,\n"
                + "qrsc.articleColorDes \n"
                + "from UserCartList ucl \n"
                + "left join QArticlesRegistrySizeColor qrsc on\n"
                + "ucl.codtot = qrsc.codTot and qrsc.record_deleted =false ";
        return sql;
    }

    @Override
    public int getOrder() {
        return 2;
    }

    @Override
    public boolean _isRecordUserDependent() {
        return false;
    }
}
