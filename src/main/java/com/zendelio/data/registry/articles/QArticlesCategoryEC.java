/*
 * Selects the article categories whose exposeOnWeb flag is true, reporting order 2 where
 * QArticleRegistryAssembledList reports 3.
 */
package com.zendelio.data.registry.articles;

import com.inceptium.core.classtodb.mysql.INQueryView;

public class QArticlesCategoryEC extends INQueryView
{

    @Override
    public String getPersonalSQLQuery()
    {
        String sql = "SELECT * from ArticlesCategory where exposeOnWeb = true";
        return sql;
    }

    @Override
    public int getOrder() {
        return 2;
    }


   

}
