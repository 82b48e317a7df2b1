package unnamed

typealias ViewBinding = androidx.viewbinding.ViewBinding

typealias BaseBinding = androidx.viewbinding.ViewBinding
