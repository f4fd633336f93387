#!/usr/bin/perl
# Rewrites copied AAR res/ trees (args: res dirs) so that Debian's aapt 10 (AAPT1) + framework-res API 29 accept them.
use strict; use warnings; use File::Find;
my @files; find(sub { push @files, $File::Find::name if /\.xml$/ }, @ARGV);
my %macro;
for my $f (@files) {            # pass 1: collect <macro name="x">value</macro> (AAPT2-only, material >= 1.8)
  next unless $f =~ m{/values[^/]*/[^/]*\.xml$};
  open my $h, '<', $f or die; local $/; my $s = <$h>; close $h;
  while ($s =~ m{<macro name="([^"]+)">(.*?)</macro>}gs) { $macro{$1} = $2 }
}
for (1..5) { for my $k (keys %macro) { $macro{$k} =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge } }
for my $f (@files) {
  open my $h, '<', $f or die; local $/; my $s = <$h>; close $h; my $o = $s;
  $s =~ s{\s*<macro name="[^"]+">.*?</macro>}{}gs;                                   # drop macro defs
  $s =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : die "unknown macro $1 in $f"}ge; # inline macro uses
  $s =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;                     # <id/> shorthand is AAPT2-only
  $s =~ s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;              # re-declaring android: attrs
  $s =~ s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;
  # android:lStar (API 31) is not in framework-res 29. core's code reads R.styleable.ColorStateListItem_android_lStar,
  # so keep a field of that name: a local attr "android_lStar" (never set => hasValue() false, as on API < 31)
  $s =~ s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
  $s =~ s{\s+android:lStar="[^"]*"}{}g;
  $s =~ s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;      # AAPT1: fraction only via <item type="dimen">
  $s =~ s{"\@id/}{"\@+id/}g unless $f =~ m{/values[^/]*/};                            # AAPT1: no forward @id refs in a file
  if ($s ne $o) { open my $w, '>', $f or die; print $w $s; close $w }
}
print "fix-aar-res: ", scalar(keys %macro), " macros inlined\n";
