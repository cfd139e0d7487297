package app.model;

import app.layout.Layout;

public interface Descriptor {

    /**
     * Gets kind.
     *
     * @return the kind
     */
    Kind getKind();

    /**
     * The returned Variant is itself a Descriptor, with its own kind, variant and layout.
     */
    Variant getVariant();

    Layout getLayout();
}
