/*
 * Lists each article once per size, with the size code, description and selling price, plus the
 * same category fields as QArticlesRegistry.
 */
package com.zendelio.data.registry.articles;

import com.inceptium.core.classtodb.mysql.INQueryView;

public class QArticlesRegistrySize extends INQueryView
{

    @Override
    public String getPersonalSQLQuery()
    {
        // codTot adds -size only when the size code is not empty, so ABC with size M gives ABC-M.
        // An article without sizes gives one row with null size columns and codTot ABC. Unlike
        // ArticlesSizes._getFullCode, an empty code adds no dash.
        String sql = "select\n"
                + "    a2.id_ArticlesRegistry AS id_ArticlesRegistry,\n"
                + "    a2.articlesBaseCode AS articlesBaseCode,\n"
                + "    a2.description AS ArticleDescription,\n"
                + "    a2.articlesCategoryCode AS articlesCategoryCode,\n"
                + "    a.description AS CategoryDescription,\n"
                + "    a.categoryFullPathDescription AS PathDescription,\n"
                + "    a2.record_deleted AS record_deleted,\n"
                + "    si.code as articleSizeCode,\n"
                + "    si.description as articleSizeDes, si.sellingPrice,\n"
                + "    concat(a2.articlesBaseCode, if(si.code<>'',concat('-',si.code),'')) as codTot \n"
                + "from\n"
                + "    (ArticlesRegistry a2 \n"
                + "left join ArticlesCategory a on\n"
                + "    ((a.categoryFullPathCode = a2.articlesCategoryCode) and a.record_deleted =FALSE and a2.record_deleted =FALSE ))\n"
                + "left join ArticlesSizes si on \n"
                + "	si.id_ArticlesRegistry = a2.id_ArticlesRegistry and si.record_deleted =FALSE and a2.record_deleted =FALSE";

        return sql;
    }

}
