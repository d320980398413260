#!/bin/bash
# Run by the build (process-classes) from the project's root: ARouter's route table. ARouter's own
# annotation processor (arouter-compiler) reads @Route from the built classes, Java and Kotlin alike,
# in one run (javac processes the classes that it is given by name from their class files), so that
# the group "app" is written once; @Interceptor in a second run (below). It writes
# com.alibaba.android.arouter.routes.ARouter$$Root$$app, $$Group$$app, $$Providers$$app and
# $$Interceptors$$app to target/gen-src/arouter and compiles them into target/classes. Its
# AutowiredProcessor is not run: the first commit holds each screen's $$ARouter$$Autowired injector.
# The processor looks up the support library's Fragment (jetifier renames it in a device build),
# which support-v4 on its path gives it.
# $1: javac, $2: the processor's class path (the plugin's), $3: the compile class path.
set -e
classes=$(grep -rlE '^@Route\(' target/gen-src/java | sed -E 's|^target/gen-src/java/||; s/\.(java|kt)$//; s|/|.|g')
rm -rf target/gen-src/arouter target/classes/com/alibaba/android/arouter/routes/*\$\$app*; mkdir -p target/gen-src/arouter
"$1" -nowarn -implicit:none -cp "$3:$2" -processorpath "$2" -AAROUTER_MODULE_NAME=app \
  -processor com.alibaba.android.arouter.compiler.processor.RouteProcessor \
  -s target/gen-src/arouter -d target/classes $classes
# The interceptor processor checks a class's declared interfaces, which it can match only on a class
# read from source: it is given, for each interceptor, a declaration of that class (its package,
# its @Interceptor line, IInterceptor), and only the table that it writes is kept.
stubs=target/arouter-interceptors; rm -rf $stubs; mkdir -p $stubs/src $stubs/classes
for f in $(grep -rlE '^@Interceptor\(' target/gen-src/java); do
  name=$(basename "${f%.*}")
  { grep -m1 -E '^package ' "$f" | sed -E 's/;?$/;/'
    grep -m1 -E '^@Interceptor\(' "$f" | sed 's/^@Interceptor/@com.alibaba.android.arouter.facade.annotation.Interceptor/'
    echo "public abstract class $name implements com.alibaba.android.arouter.facade.template.IInterceptor {}"
  } > $stubs/src/$name.java
done
if ls $stubs/src/*.java >/dev/null 2>&1; then
  "$1" -nowarn -implicit:none -cp "$3:$2" -processorpath "$2" -AAROUTER_MODULE_NAME=app \
    -processor com.alibaba.android.arouter.compiler.processor.InterceptorProcessor \
    -s target/gen-src/arouter -d $stubs/classes $stubs/src/*.java
  cp $stubs/classes/com/alibaba/android/arouter/routes/*.class target/classes/com/alibaba/android/arouter/routes/
fi
