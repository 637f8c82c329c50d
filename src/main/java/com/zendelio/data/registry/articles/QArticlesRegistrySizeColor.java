/*
 * Defines the article variant view: one row per article, size and color, keyed by the color id,
 * with codTot taken from the color's fullCodeProduct. ArticlesRelativeLink and
 * QArticleRegistryAssembledList look variants up here by codTot. setOtherValueForRecord takes a
 * record's JSON and its row. It overwrites sellingPrice with the price ArticlesUtility gives for
 * the session user, then adds the VAT amount and the VAT-inclusive total.
 */
package com.zendelio.data.registry.articles;

import com.zendelio.data.registry.articles.utility.ArticlesUtility;
import com.inceptium.core.classtodb.mysql.INQueryView;
import com.inceptium.core.websession.INWebSession;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

public class QArticlesRegistrySizeColor extends INQueryView
{

    @Override
    public void setOtherValueForRecord(JSONObject recordToPut, ResultSet rs, INWebSession web_session)
    {
        try
        {
            // The price comes from ArticlesUtility for this row's codTot, not from the
            // co.sellingPrice column the query selects.
            BigDecimal sellingPrice = ArticlesUtility.getNewInstance(web_session).getArticlePriceOfSessionUser(rs.getString("codTot"),1.0);

            BigDecimal sellingPriceTax = new BigDecimal(0);
            // Tax is computed only when both VAT and price are non-zero. Otherwise it stays 0 and
            // the total equals the price.
            if (rs.getDouble("vat") != 0 && sellingPrice.equals(new BigDecimal(0)) == false)
            {
                // Tax is price × vat / 100: a price of 10 with vat 22 gives 2.2, and the total
                // below is 12.2.
                sellingPriceTax = sellingPrice.multiply(new BigDecimal(rs.getDouble("vat"))).divide(new BigDecimal(100));
            }

            BigDecimal sellingPriceTotVat = sellingPrice.add(sellingPriceTax);
            recordToPut.put("sellingPrice", sellingPrice);
            recordToPut.put("sellingPriceTax", sellingPriceTax);
            recordToPut.put("sellingPriceTotVat", sellingPriceTotVat);

        } catch (SQLException ex)
        {
            // On a read error this method writes none of the three price keys, so the record keeps
            // whatever it already held.
            Logger.getLogger(QArticlesRegistrySizeColor.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public String getPersonalSQLQuery()
    {
        String sql = "select\n"
                + " a2.id_ArticlesRegistry AS id_ArticlesRegistry,\n"
                + "    a2.articlesBaseCode AS articlesBaseCode,\n"
                + "    a2.articlesBrandCode as brandCode,\n"
                + "    a2.description AS ArticleDescription,\n"
                + "    a2.articlesCategoryCode AS articlesCategoryCode,\n"
                + "    a2.sizesAndColors,\n"
                + "    a2.vat AS vat,\n"
                + "    a2.unitOfMeasureCode,\n"
                + "     a2.userWhoWrites,\n"
                + "    a2.productDerivation,\n"
                + "    a.description AS CategoryDescription,\n"
                + "    a.categoryFullPathDescription AS PathDescription,\n"
                + "    a.exposeOnWeb,\n"
                + "     a2.record_deleted AS record_deleted,\n"
                + "     si.code as articleSizeCode,\n"
                + "     si.id_ArticlesSizes,\n"
                + "     si.description as articleSizeDes, co.sellingPrice,\n"
                + "     co.id_ArticlesColors as id_QArticlesRegistrySizeColor,\n"
                + "     co.code as articleColorCode,\n"
                + "     co.description as articleColorDes,\n"
                + "     co.quantity,\n"
                + "     co.fullCodeProduct as codTot\n"
                + "from\n"
                + "    (ArticlesRegistry a2 \n"
                + "left join ArticlesCategory a on\n"
                + "    ((a.categoryFullPathCode = a2.articlesCategoryCode) and a.record_deleted =FALSE and a2.record_deleted =FALSE ))\n"
                + "left join ArticlesSizes si on \n"
                + "	si.id_ArticlesRegistry = a2.id_ArticlesRegistry and si.record_deleted =FALSE and a2.record_deleted =FALSE \n"
                + "left join ArticlesColors co on \n"
                + "	co.id_ArticlesSizes = si.id_ArticlesSizes and co.record_deleted =FALSE and si.record_deleted =FALSE ";

        return sql;
    }

    /**
     * Returns true, unlike the other query views here, which leave this method to the base class.
     */
    @Override
    public boolean _isGroupDependent()
    {
        return true;
    }

}
