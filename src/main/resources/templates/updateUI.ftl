<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
    <meta charset="UTF-8">
    <title>修改${tableComment}</title>
</head>
<body>
<form action="${level}${namespace}/${entityName}/update" method="post">
    <input type="hidden" name="id" value="${r"${"}${entityName}.id}">
<#list attrs as attr>
    <p><label>${attr.comment}</label> <input type="text" name="${attr.name}" value="${r"${"}${entityName}.${attr.name}}"></p>
</#list>
    <button type="submit">保存</button>
</form>
</body>
</html>
