/*
 * Merges library manifests into an app manifest and writes the result. main parses every file
 * namespace-aware and seeds one key set from the app's own uses-permission and application
 * children through collectNames. It then walks each library in argument order: a permission or
 * application child whose key is new is imported, and a repeated provider has its children merged
 * by mergeChildren. The set grows as entries are copied, so a later library never re-adds what an
 * earlier one brought in. first and children look only at direct child elements, and the
 * placeholder is replaced in the serialized text at the very end.
 */
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Minimal manifest merger (no Gradle): copies the components (provider, service, receiver,
 * activity, meta-data), uses-permission and queries of library manifests into the app manifest,
 * skipping names the app already declares, and replaces ${applicationId}.
 * Run with the JDK's source launcher: java ManifestMerge.java <package> <app.xml> <out.xml> <lib.xml>...
 */
public class ManifestMerge {
    /**
     * Android attribute namespace; getAttributeNS with it returns the value of android:name, and
     * it only works because the factory below is namespace-aware.
     */
    static final String A = "http://schemas.android.com/apk/res/android";

    public static void main(String[] args) throws Exception {
        // Argument order is package, app manifest, output path, then any number of library
        // manifests from index 3 on.
        String pkg = args[0];
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Without namespace awareness getLocalName returns null, so every equals call on it below
        // would throw.
        f.setNamespaceAware(true);
        Document app = f.newDocumentBuilder().parse(new File(args[1]));
        Element manifest = app.getDocumentElement();
        Element application = first(manifest, "application");
        // Keys look like "perm:<name>" for permissions and "<tag>:<name>" for application
        // children, such as "provider:androidx.startup.InitializationProvider".
        Set<String> names = new HashSet<>();
        collectNames(manifest, names);
        for (int i = 3; i < args.length; i++) {
            Document lib = f.newDocumentBuilder().parse(new File(args[i]));
            Element lm = lib.getDocumentElement();
            for (Element e : children(lm)) {
                // Set.add returns false for a key already present, so a permission declared by the
                // app or by several libraries is inserted once; it goes before application so
                // permissions stay ahead of it.
                if (e.getLocalName().equals("uses-permission") && names.add("perm:" + e.getAttributeNS(A, "name"))) {
                    // importNode makes a deep copy owned by the app document; a node from the
                    // library document can't be inserted directly.
                    manifest.insertBefore(app.importNode(e, true), application);
                }
            }
            Element la = first(lm, "application");
            // A library manifest without an application element contributes only its permissions.
            if (la == null) continue;
            for (Element e : children(la)) {
                String key = e.getLocalName() + ":" + e.getAttributeNS(A, "name");
                // Example: two libraries both declare InitializationProvider; the first copy is
                // appended, the second only adds its new children through mergeChildren, and any
                // other repeated tag is dropped.
                if (names.add(key)) application.appendChild(app.importNode(e, true));
                else if (e.getLocalName().equals("provider")) mergeChildren(app, application, e, key);
            }
        }
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        java.io.StringWriter w = new java.io.StringWriter();
        t.transform(new DOMSource(app), new StreamResult(w));
        // The replacement runs over the whole serialized text, so a library authority of
        // "${applicationId}.androidx-startup" with package com.example.app becomes
        // "com.example.app.androidx-startup".
        java.nio.file.Files.writeString(new File(args[2]).toPath(), w.toString().replace("${applicationId}", pkg));
    }

    /** Same provider in several libraries (androidx.startup's InitializationProvider): merge its meta-data. */
    static void mergeChildren(Document app, Element application, Element libProvider, String key) {
        // Scans every application child for one whose tag and android:name give the same key as
        // the library provider.
        for (Element existing : children(application)) {
            if (!(existing.getLocalName() + ":" + existing.getAttributeNS(A, "name")).equals(key)) continue;
            Set<String> have = new HashSet<>();
            for (Element c : children(existing)) have.add(c.getLocalName() + ":" + c.getAttributeNS(A, "name"));
            for (Element c : children(libProvider)) {
                // Each library child is appended only if no child with the same tag and name
                // already exists, so one meta-data entry shared by libraries appears once.
                if (have.add(c.getLocalName() + ":" + c.getAttributeNS(A, "name"))) existing.appendChild(app.importNode(c, true));
            }
        }
    }

    /**
     * Builds the starting key set from the app manifest, in the same key format main uses for
     * libraries.
     */
    static void collectNames(Element manifest, Set<String> names) {
        for (Element e : children(manifest)) {
            if (e.getLocalName().equals("uses-permission")) names.add("perm:" + e.getAttributeNS(A, "name"));
        }
        Element application = first(manifest, "application");
        if (application != null) {
            for (Element e : children(application)) {
                String n = e.getAttributeNS(A, "name");
                // A relative name gets the manifest's package prefixed, so ".Main" in package
                // com.example.app is keyed as com.example.app.Main and matches a library's full
                // class name; package is read without a namespace because it has none.
                if (n.startsWith(".")) n = manifest.getAttribute("package") + n;
                names.add(e.getLocalName() + ":" + n);
            }
        }
    }

    /**
     * Returns the first direct child with that local name, or null; descendants deeper down are
     * not searched.
     */
    static Element first(Element parent, String name) {
        for (Element e : children(parent)) if (e.getLocalName().equals(name)) return e;
        return null;
    }

    /**
     * Copies the element children into a new list, skipping whitespace text and comment nodes, so
     * the casts only see elements and appending to a node during a loop over this list doesn't
     * change the loop.
     */
    static List<Element> children(Element parent) {
        List<Element> out = new ArrayList<>();
        NodeList nl = parent.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) out.add((Element) nl.item(i));
        return out;
    }
}
