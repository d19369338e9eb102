// Stand-in for kotlin-reflect's KDeclarationContainerImpl (renamed package).
package reflection

interface DeclarationContainer
