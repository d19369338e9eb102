// Stand-in for kotlin-reflect's DescriptorVisibility (renamed package).
package descriptors

interface DescriptorVisibility
