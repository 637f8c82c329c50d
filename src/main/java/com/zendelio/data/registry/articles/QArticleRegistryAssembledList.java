/*
 * Lists assembled-list rows with the description, size, color, price, unit and derivation of the
 * variant their codTot names, taken from QArticlesRegistrySizeColor.
 */
package com.zendelio.data.registry.articles;

import com.inceptium.core.classtodb.mysql.INQueryView;

public class QArticleRegistryAssembledList extends INQueryView
{

    @Override
    public int getOrder() 
    {
        return 3;
    }
    
    
    

    @Override
    public String getPersonalSQLQuery()
    {
        // basicMatTotPrice is price times quantity, e.g. 2.50 × 4 = 10.00. With no matching
        // variant, both the price and the total are null.
        String sql = "select aral.* ,\n"
                + "aral.id_ArticleRegistryAssembledList as id_QArticleRegistryAssembledList, \n"
                + "acs.ArticleDescription ,\n"
                + "acs.articleSizeDes ,\n"
                + "acs.articleColorDes,\n"
                + "acs.sellingPrice,\n"
                + "acs.unitOfMeasureCode,\n"
                + "acs.sellingPrice * aral.quantity as basicMatTotPrice,\n"
                + " acs.productDerivation\n"
                + "from ArticleRegistryAssembledList aral\n"
                + "left join QArticlesRegistrySizeColor acs on\n"
                + "aral.codTot = acs.codTot and aral.record_deleted =false and acs.record_deleted =false";
        return sql;
    }

}
