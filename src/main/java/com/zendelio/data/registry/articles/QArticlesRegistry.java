/*
 * Lists articles with their category description and full category path, matched by category path
 * code.
 */
package com.zendelio.data.registry.articles;

import com.inceptium.core.classtodb.mysql.INQueryView;

public class QArticlesRegistry extends INQueryView
{

    @Override
    public String getPersonalSQLQuery() 
    {
        // The deletion tests sit in the join condition, so a deleted article still appears, with
        // null category columns. record_deleted is selected so that callers can filter on it.
        String q="select\n" +
                " a2.id_ArticlesRegistry AS id_ArticlesRegistry,\n" +
                "    a2.articlesBaseCode AS articlesBaseCode,\n" +
                "    a2.description AS ArticleDescription,\n" +
                "    a2.articlesCategoryCode AS articlesCategoryCode,\n" +
                "    a.description AS CategoryDescription,\n" +
                "    a.categoryFullPathDescription AS PathDescription,\n" +
                "    a2.assembledProduct,\n" +
                "    a2.basicMaterial,\n" +
                "    a2.productDerivation,\n" +
                "     a2.record_deleted AS record_deleted\n" +
                "from\n" +
                "    (ArticlesRegistry a2 \n" +
                "left join ArticlesCategory a on\n" +
                "    ((a.categoryFullPathCode = a2.articlesCategoryCode) and a.record_deleted =FALSE and a2.record_deleted =FALSE ))";
        return q;
    }
    
}
