package ecspec

/** JCE EC parameters that carry the curve name. */
typealias NamedCurveSpec = org.spongycastle.jce.spec.ECNamedCurveSpec
