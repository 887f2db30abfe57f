package asn1

/** An ASN.1 object identifier (dotted string form). */
typealias ObjectIdentifier = org.spongycastle.asn1.ASN1ObjectIdentifier
