package com.zendelio.data.orderman;

import com.inceptium.core.classtodb.mysql.INQueryView;

public class QOrderManagmentList extends INQueryView {

    @Override
    public String getPersonalSQLQuery() {
        // The left join keeps lines whose article is missing or deleted; the description columns
        // are then null.
        String sql = "select oml.* ,\n"
                + "qrsc.ArticleDescription ,\n"
                + "qrsc.articleSizeDes ,\n"
                + "qrsc.articleColorDes \n"
                + "from OrderManagmentList oml \n"
                + "left join QArticlesRegistrySizeColor qrsc on\n"
                + "oml.codtot = qrsc.codTot and qrsc.record_deleted =false ";
        return sql;
    }

    /**
     * Created after QArticlesRegistrySizeColor, which it reads.
     */
    @Override
    public int getOrder() {
        return 1;
    }

    @Override
    public boolean _isRecordUserDependent() {
        return false;
    }
}
