/*
 * Lists every article with each of its sizes and each size's colors, one row per color, keyed by
 * the color id.
 */
package com.zendelio.data.registry.articles;

import com.inceptium.core.classtodb.mysql.INQueryView;

public class QArticlesAssembled extends INQueryView
{

    @Override
    public String getPersonalSQLQuery()
    {

        // codTot joins the base, size and color codes with dashes and skips empty or missing
        // parts. ABC, M and 001 give ABC-M-001. An article with no sizes gives ABC, because a null
        // code fails the <> '' test.
        String sql = "select\n"
                + " a2.*,\n"
                + "     si.description as articleSizeDes,\n"
                + "     co.id_ArticlesColors as id_QArticlesAssembled,\n"
                + "     co.description as articleColorDes,\n"
                + "     concat(a2.articlesBaseCode, if(si.code<>'',concat('-',si.code),''),if(co.code<>'',CONCAT('-', co.code),'')) as codTot\n"
                + "from\n"
                + "    (ArticlesRegistry a2 \n"
                + "left join ArticlesCategory a on\n"
                + "    ((a.categoryFullPathCode = a2.articlesCategoryCode) and a.record_deleted =FALSE and a2.record_deleted =FALSE ))\n"
                + "left join ArticlesSizes si on \n"
                + "	si.id_ArticlesRegistry = a2.id_ArticlesRegistry and si.record_deleted =FALSE and a2.record_deleted =FALSE \n"
                + "left join ArticlesColors co on \n"
                + "	co.id_ArticlesSizes = si.id_ArticlesSizes and co.record_deleted =FALSE and si.record_deleted =FALSE";

        return sql;
    }

}
