package ecparams

/** A named curve's parameters as the JCE provider takes them. */
typealias NamedDomainParameters = org.spongycastle.jce.spec.ECNamedCurveParameterSpec
