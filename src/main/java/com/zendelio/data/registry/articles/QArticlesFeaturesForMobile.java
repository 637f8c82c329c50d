/*
 * Lists articles not marked deleted, together with their features, photo links, sizes and colors,
 * as the cross product of those left joins.
 */
package com.zendelio.data.registry.articles;

import com.inceptium.core.classtodb.mysql.INQueryView;

public class QArticlesFeaturesForMobile extends INQueryView
{

    
    
    @Override
    public String getPersonalSQLQuery() 
    {
        // Only links with linkType FOTO are joined, and only the article's own deletion test sits
        // in the where clause. An article with two features, two photos and three colors yields 2
        // × 2 × 3 = 12 rows.
        String sql = "Select ar.* ,\n" +
                    "afu.id_FeaturesRegistry ,\n" +
                    "asize.description as ArticleSizeDes,\n" +
                    "asize.sellingPrice,\n" +
                    "acolo.description as ArticleColorDes,\n" +
                    "rlink.urlLink\n" +
                    "from (ArticlesRegistry ar \n" +
                    "left join ArticlesFeatures afu on\n" +
                    "(ar.id_ArticlesRegistry = afu.id_ArticlesRegistry)  and afu.record_deleted =false\n" +
                    "left join ArticlesRelativeLink rlink  on\n" +
                    "ar.id_ArticlesRegistry = rlink.id_ArticlesRegistry  and rlink.record_deleted =false and rlink.linkType='FOTO'\n" +
                    ")\n" +
                    "left join ArticlesSizes asize on\n" +
                    "asize.id_ArticlesRegistry = ar.id_ArticlesRegistry and asize.record_deleted =false\n" +
                    "left join ArticlesColors acolo on\n" +
                    "asize.id_ArticlesSizes = acolo.id_ArticlesSizes and acolo.record_deleted =false\n" +
                    "where ar.record_deleted = false";
        return sql;
    }
    
}
