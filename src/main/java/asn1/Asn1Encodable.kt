package asn1

/**
 * An object that has an ASN.1 form.
 */
interface Asn1Encodable {
    fun toAsn1Primitive(): Asn1Primitive
}
