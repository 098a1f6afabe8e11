/*
 * Keeps element-to-type bindings and applies them to QNames on demand.
 */
package com.velvolor.common.tools;

import com.sun.msv.datatype.xsd.XSDatatype;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.QName;
import org.dom4j.datatype.DatatypeElementFactory;

/**
 * Elements are registered with a type name and a factory, while type names separately map to a
 * DocumentFactory or an XSDatatype. applyBindings then resolves each element's type name against
 * those maps. Registering something does nothing by itself; it takes effect only when
 * applyBindings or refresh runs, so factories and datatypes should be registered first.
 */
public class SchemaRegistry {
    public Map<QName, DocumentFactory> factoriesByName = new HashMap();
    public Map<QName, XSDatatype> datatypesByName = new HashMap();
    /**
     * Registering the same element again overwrites its entries in this map and in
     * factoriesByElement.
     */
    public Map<Element, QName> namesByElement = new HashMap();
    public Map<Element, DocumentFactory> factoriesByElement = new HashMap();
    public DocumentFactory defaultFactory;

    public SchemaRegistry(DocumentFactory defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    public void registerFactory(QName qName, DocumentFactory factory) {
        this.factoriesByName.put(qName, factory);
    }

    public void refresh() {
        this.applyBindings();
    }

    public void registerDatatype(QName qName, XSDatatype datatype) {
        this.datatypesByName.put(qName, datatype);
    }

    public void registerElement(Element element, QName qName, DocumentFactory factory) {
        this.namesByElement.put(element, qName);
        this.factoriesByElement.put(element, factory);
    }

    /**
     * HashMap iteration order is unspecified, so if two elements yield the same QName, which
     * binding wins is undefined.
     */
    public void applyBindings() {
        Iterator<Element> iterator = this.namesByElement.keySet().iterator();

        while (iterator.hasNext()) {
            Element e = iterator.next();
            // The QName comes from the element's "name" attribute, not from the registered type
            // name.
            QName qName = this.getQNameForElement(e);
            QName bindingTypeName = this.namesByElement.get(e);
            // A factory takes precedence: for an element whose type name T maps both to a factory
            // and to a datatype, only the factory is applied.
            if (this.factoriesByName.containsKey(bindingTypeName)) {
                qName.setDocumentFactory(this.factoriesByName.get(bindingTypeName));
            } else if (this.datatypesByName.containsKey(bindingTypeName)) {
                XSDatatype type = this.datatypesByName.get(bindingTypeName);
                Object df = this.factoriesByElement.get(e);
                // If the element's registered factory is not a DatatypeElementFactory, the
                // datatype is skipped. For example, an element named "price" bound to a datatype D
                // sets D for "price" only when its factory is that type.
                if (df instanceof DatatypeElementFactory) {
                    ((DatatypeElementFactory) df).setChildElementXSDatatype(qName, type);
                }
            }
        }

    }

    public final QName getQNameForElement(Element e) {
        return this.createQName(e.attributeValue("name"));
    }

    public final QName createQName(String name) {
        return this.defaultFactory.createQName(name);
    }
}
