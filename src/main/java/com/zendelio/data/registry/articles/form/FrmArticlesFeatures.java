/*
 * Builds a dialog of the tags and features attached to one article. The list reads
 * QArticleFeatures rows for the article in dbl_articoli and writes changes to ArticlesFeatures.
 * New rows come from ArticlesRegistry's "_getNewFeatures" command. In the detail card, the feature
 * code box opens a FeaturesRegistry picker whose choice fills both the code and the read-only
 * description.
 */
package com.zendelio.data.registry.articles.form;

import com.zendelio.data.registry.articles.ArticlesFeatures;
import com.zendelio.data.registry.articles.ArticlesRegistry;
import com.zendelio.data.registry.articles.FeaturesRegistry;
import com.zendelio.data.registry.articles.QArticleFeatures;
import com.inceptium.gui.action.event.INActionEvt_DataChoice;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentLayout;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

//Form con consultazione Caratteristiche Articoli
public class FrmArticlesFeatures extends INStandardDataForm {

    public FrmArticlesFeatures() {
        init();
    }

    private void init() {
        getCard_consultation().setText("Consultazione");
        getCard_detail().setText("Scheda");
        getCard_functions().setText("Funzioni");

        setDimension(800, 600);
        // The @art_description token in the title has the same @alias form used in the data source
        // commands.
        setTitle("Tag e Caratteristiche di ( @art_description )");
        setDialogFrame(true);

        getCard_consultation().setComponentLayout(INComponentLayout.VERTICAL_GRID);

        // The constructor takes the key id_ArticlesFeatures together with the dependent field
        // id_ArticlesRegistry and the alias dbl_articoli. The other forms set this pair through
        // separate setters.
        INDataSource dataSource = new INDataSource(QArticleFeatures.class, "id_ArticlesFeatures", "id_ArticlesRegistry", "dbl_articoli");
        dataSource.setDataSourceClassNameForUpdate(ArticlesFeatures.class);
        dataSource.setNewRecordCommand(ArticlesRegistry.class, "_getNewFeatures", "id_ArticlesRegistry=@dbl_articoli");

        INDBList lista = new INDBList("db_list_features", dataSource, getCard_detail());
        lista.AddDBListColumn("Tag", "description", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Descrizione", "note", INDBListColumnType.TEXT);

        getCard_consultation().AddComponents(lista);

        //Data source scheda 
        INDataSource data_surce_scheda = new INDataSource(ArticlesFeatures.class, "id_ArticlesFeatures");
        getCard_detail().setDataSource(data_surce_scheda);

        // This box stays editable so that the user can trigger the picker attached below.
        INDataEntryBox id_FeaturesRegistry = getCard_detail().AddNewDataEntryBox("Codice Caratteristica",
                "id_FeaturesRegistry", 0, 0);

        INDataEntryBox feature_description = getCard_detail().AddNewDataEntryBox("Caratteristica", "feature_description",
                0, 1);

        // The description is filled only by the picker, never typed in.
        feature_description.setEditableBox(false);

        INActionEvt_DataChoice data_cho = new INActionEvt_DataChoice(FeaturesRegistry.class, "Selezionare la caratteristica");
        // From the chosen FeaturesRegistry record, id_FeaturesRegistry goes into the code box and
        // description goes into feature_description, both as text.
        data_cho.addNewAliasToPut(id_FeaturesRegistry, "id_FeaturesRegistry", INDataEntryBoxType.TEXT);
        data_cho.addNewAliasToPut(feature_description, "description", INDataEntryBoxType.TEXT);
        id_FeaturesRegistry.setActionEvent(data_cho);

        INButton bt_salva = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva", 0, 2);
        bt_salva.setText("Salva");

        // Unlike the other Save buttons in this package, no confirmation flag or prompt text is
        // passed here.
        bt_salva.setActionEvent(new INActionEvt_UpdateDB(ArticlesFeatures.class));

    }
}
