// Stand-in for an obfuscated executor type that WindowLayoutTracker takes.
package unnamed

interface as1
