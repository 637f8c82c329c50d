/*
 * Lists article feature rows with their feature's description and note. A missing or deleted
 * feature yields null in those two columns.
 */
package com.zendelio.data.registry.articles;

import com.inceptium.core.classtodb.mysql.INQueryView;

public class QArticleFeatures extends INQueryView
{

    @Override
    public String getPersonalSQLQuery()
    {
        String sql = "select af.*,  fr.description ,fr.note from \n"
                + "ArticlesFeatures af \n"
                + "left join FeaturesRegistry fr on\n"
                + "fr.id_FeaturesRegistry = af.id_FeaturesRegistry and fr.record_deleted =false";
        return sql;
    }

}
