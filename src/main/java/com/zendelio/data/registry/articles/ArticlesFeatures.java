/*
 * Links one article to one entry of the features registry as a persisted record. After each update
 * it looks up the feature by id_FeaturesRegistry and copies that feature's description into the
 * virtual feature_description field, which is annotated with save set to "0" unlike the id fields.
 */
package com.zendelio.data.registry.articles;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.db.model.INBaseRecord;

import java.util.ArrayList;
import java.util.List;

public class ArticlesFeatures extends INBaseRecord {

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_ArticlesFeatures = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1", createIndex = true)
    private String id_ArticlesRegistry = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1", createIndex = true)
    private String id_FeaturesRegistry = "";
    //Campi virtuali
    @INAnnClass(save = "0", type = 2, json_Include = "1")
    private String feature_description = "";

    public String getFeature_description() {
        return feature_description;
    }

    public void setFeature_description(String feature_description) {
        this.feature_description = feature_description;
    }

    public String getId_ArticlesFeatures() {
        return id_ArticlesFeatures;
    }

    public void setId_ArticlesFeatures(String id_ArticlesFeatures) {
        this.id_ArticlesFeatures = id_ArticlesFeatures;
    }

    public String getId_ArticlesRegistry() {
        return id_ArticlesRegistry;
    }

    public void setId_ArticlesRegistry(String id_ArticlesRegistry) {
        this.id_ArticlesRegistry = id_ArticlesRegistry;
    }

    public String getId_FeaturesRegistry() {
        return id_FeaturesRegistry;
    }

    public void setId_FeaturesRegistry(String id_FeaturesRegistry) {
        this.id_FeaturesRegistry = id_FeaturesRegistry;
    }

    /**
     * Routine da eseguire dopo l'aggiornamento del caratteristica ad un
     * articolo
     */
    @Override
    public void afterRecordUpdate() {
        // The description is filled after the write, so the virtual field matches the feature id
        // that was just saved.
        update_virtual_fiels();
    }

    /**
     * routine utilizzata per aggiornare le caratteristiche dell'articolo
     */
    private void update_virtual_fiels() {
        // If no feature has that id, the lookup gives null and feature_description keeps its
        // previous value.
        FeaturesRegistry feat = (FeaturesRegistry) INFactoryRecords.getNewIstance(getWeb_Session()).getSingleRecordObject(getSql_connection(), FeaturesRegistry.class, "id_FeaturesRegistry", getId_FeaturesRegistry());
        if (feat != null) {
            setFeature_description(feat.getDescription());
        }
    }

    @Override
    public List<Class> _getClassDependentTable() {
        List<Class> lista = new ArrayList<>();
        // ArticlesRegistry is the only class listed, the one this record links to through
        // id_ArticlesRegistry.
        lista.add(ArticlesRegistry.class);
        return lista;
    }

    @Override
    public boolean _isPartOfCompanySpace() {
        // Returns true, whereas ArticlesColors returns false for the same method.
        return true;
    }
}
