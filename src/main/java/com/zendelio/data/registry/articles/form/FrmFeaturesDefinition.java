/*
 * Sets up the single list inherited from DataFormSingleList to show FeaturesRegistry tags, with
 * the tag in description and its explanation in note. Setup runs in the constructor.
 */
package com.zendelio.data.registry.articles.form;

import com.zendelio.data.registry.articles.FeaturesRegistry;
import com.zendelio.forms.DataFormSingleList;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;

public class FrmFeaturesDefinition extends DataFormSingleList
{

    /**
     * Creates new form FrmFeaturesDefinition
     */
    public FrmFeaturesDefinition() 
    {
        init();
    }

    private void init() 
    {
       setDimension(600,700);
       setTitle("Definizione Tag");
       // The data source is set on the inherited list from getDblist, and the list is then renamed
       // dbl_FeaturesRegistry.
       INDataSource datasouce=new INDataSource(FeaturesRegistry.class);
       getDblist().setDataSource(datasouce);
       getDblist().setAliasName("dbl_FeaturesRegistry");
       getDblist().AddDBListColumn("Tag","description", INDBListColumnType.TEXT);
       getDblist().AddDBListColumn("Descrizione","note", INDBListColumnType.TEXT);
    }
  
   
}
