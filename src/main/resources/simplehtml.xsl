<?xml version="1.0" encoding="UTF-8"?>
<!--
  simplehtml.xsl: Tidy.simpleHtmlOnly filters an HTML body through this stylesheet, read from
  /var/tmp/simplehtml.xsl. The body keeps its plain text elements; every other element is
  dropped but keeps its text, and of the attributes only a link's href stays.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

  <xsl:template match="body|p|br|b|i|em|strong|ul|ol|li|blockquote">
    <xsl:element name="{local-name()}"><xsl:apply-templates/></xsl:element>
  </xsl:template>

  <xsl:template match="a">
    <a><xsl:copy-of select="@href"/><xsl:apply-templates/></a>
  </xsl:template>

  <xsl:template match="*">
    <xsl:apply-templates/>
  </xsl:template>

</xsl:stylesheet>
